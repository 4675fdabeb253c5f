package com.taldavo.sdk.entity.securemessage.mailbox;

/**
 * The consumer's sent messages.
 */
public interface SentMessages extends Mailbox<MailboxMessage> {
}
