package com.taldavo.sdk.entity.securemessage.detail;

/**
 * A draft of a new message, not a reply or forward.
 */
public interface NewMessageDraft extends AddressableMessageDraft {
}
