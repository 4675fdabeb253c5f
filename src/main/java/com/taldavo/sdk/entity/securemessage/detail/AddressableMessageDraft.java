package com.taldavo.sdk.entity.securemessage.detail;

/**
 * A message draft whose recipient can be chosen.
 */
public interface AddressableMessageDraft extends MessageDraft {

    /**
     * @return the encrypted id of the draft's recipient
     */
    String getSenderEncryptedId();

    SecureMessageContact getRecipientContact();

    String getRecipientName();
}
