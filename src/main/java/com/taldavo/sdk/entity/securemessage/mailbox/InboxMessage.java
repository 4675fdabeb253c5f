package com.taldavo.sdk.entity.securemessage.mailbox;

/**
 * A message in the inbox.
 */
public interface InboxMessage extends MailboxMessage {
}
