package com.taldavo.sdk.entity.securemessage.mailbox;

import com.taldavo.sdk.entity.securemessage.SecureMessage;

/**
 * A message as listed in a mailbox.
 */
public interface MailboxMessage extends SecureMessage {
}
