/*
 * Sent mailbox model: Gson fills messages, and MailboxImpl's merge and sort act on that list
 * through the protected add and getMessageList hooks. It has no extra state, so it keeps the base
 * copyFrom, which copies only timestamp and total.
 */
package com.taldavo.sdk.internal.entity.securemessage.mailbox;

import com.taldavo.sdk.entity.securemessage.mailbox.MailboxMessage;
import com.taldavo.sdk.entity.securemessage.mailbox.SentMessages;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SDK entity
 */
public class SentMessagesImpl extends MailboxImpl<MailboxMessage, SentMessageImpl> implements SentMessages {

    public static final AbsParcelableEntity.ParcelableCreator<SentMessagesImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(SentMessagesImpl.class);

    @SerializedName("messages")
    @Expose
    private List<SentMessageImpl> messages;

    @Override
    public List<MailboxMessage> getMessages() {
        // Same list object under the interface element type, so the base class's in-place sort
        // through getMessages reorders this list.
        return (List<MailboxMessage>) (List) messages;
    }

    @Override
    protected void addMessage(int index, SentMessageImpl message) {
        messages.add(index, message);
    }

    @Override
    protected void addMessage(SentMessageImpl message) {
        messages.add(message);
    }

    @Override
    protected List<SentMessageImpl> getMessageList() {
        return messages;
    }
}
