package com.taldavo.sdk.entity.securemessage.detail;

import com.taldavo.sdk.entity.securemessage.SecureMessage;

/**
 * The full detail of a secure message.
 */
public interface MessageDetail extends SecureMessage {

    /**
     * @return true if the message can be replied to
     */
    boolean canReply();
}
