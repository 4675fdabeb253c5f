/*
 * Message row for the inbox: adds the JSON isUnread flag and the selfRecipient text to the shared
 * mailbox message fields, and reports its kind as the constant "Inbox".
 */
package com.taldavo.sdk.internal.entity.securemessage.mailbox;

import com.taldavo.sdk.entity.securemessage.mailbox.InboxMessage;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * SDK entity
 */
public class InboxMessageImpl extends MailboxMessageImpl implements InboxMessage {

    public static final AbsParcelableEntity.ParcelableCreator<InboxMessageImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(InboxMessageImpl.class);

    @SerializedName("isUnread")
    @Expose
    private boolean unread;

    @SerializedName("selfRecipient")
    @Expose
    private String selfRecipient;

    public String getSelfRecipient() {
        return selfRecipient;
    }

    public boolean isUnread() {
        return unread;
    }

    @Override
    public String getType() {
        // Fixed tag; SentMessageImpl returns "Sent" for the same method.
        return "Inbox";
    }
}
