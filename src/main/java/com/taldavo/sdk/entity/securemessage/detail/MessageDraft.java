package com.taldavo.sdk.entity.securemessage.detail;

import com.taldavo.sdk.entity.securemessage.SecureMessage;

/**
 * A secure message being written (reply or forward).
 */
public interface MessageDraft extends SecureMessage {
}
