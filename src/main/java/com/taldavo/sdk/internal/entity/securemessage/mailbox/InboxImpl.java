/*
 * Inbox mailbox model filled from JSON: Gson sets the messages list and the unread count, and the
 * shared merge and sort logic in MailboxImpl works on the messages list through the protected
 * hooks here. getMessages and getMessageList return the same list object, so the in-place sort
 * through getMessages reorders the list that merge edits.
 */
package com.taldavo.sdk.internal.entity.securemessage.mailbox;

import com.taldavo.sdk.entity.securemessage.mailbox.Inbox;
import com.taldavo.sdk.entity.securemessage.mailbox.InboxMessage;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SDK entity
 */
public class InboxImpl extends MailboxImpl<InboxMessage, InboxMessageImpl> implements Inbox {

    public static final AbsParcelableEntity.ParcelableCreator<InboxImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(InboxImpl.class);

    @SerializedName("messages")
    @Expose
    private List<InboxMessageImpl> messages;

    @SerializedName("unread")
    @Expose
    private long unread;

    @Override
    public List<InboxMessage> getMessages() {
        // Raw double cast reuses the backing list under the interface element type, so callers see
        // and can change the mailbox's own list.
        return (List<InboxMessage>) (List) messages;
    }

    public long getUnread() {
        return unread;
    }

    @Override
    protected void addMessage(int index, InboxMessageImpl message) {
        // merge calls this to put an updated message back at the index of the one it just removed.
        messages.add(index, message);
    }

    @Override
    protected void addMessage(InboxMessageImpl message) {
        messages.add(message);
    }

    @Override
    protected List<InboxMessageImpl> getMessageList() {
        return messages;
    }

    @Override
    protected void copyFrom(MailboxImpl other) {
        super.copyFrom(other);
        // other must be an InboxImpl or this cast throws ClassCastException; timestamp and total
        // come from super.copyFrom.
        this.unread = ((InboxImpl)other).unread;
    }
}
