package com.taldavo.sdk.entity.securemessage.mailbox;

/**
 * The consumer's inbox.
 */
public interface Inbox extends Mailbox<InboxMessage> {
}
