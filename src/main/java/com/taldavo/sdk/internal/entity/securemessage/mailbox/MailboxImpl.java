package com.taldavo.sdk.internal.entity.securemessage.mailbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.taldavo.sdk.entity.securemessage.mailbox.Mailbox;
import com.taldavo.sdk.entity.securemessage.mailbox.MailboxMessage;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.entity.securemessage.SecureMessageImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Base class for all mailboxes.
 */
public abstract class MailboxImpl<T extends MailboxMessage, M extends MailboxMessageImpl> extends AbsSDKEntity implements Mailbox<T> {

    @SerializedName("timestamp")
    @Expose
    @VisibleForTesting
    String timestamp;

    @SerializedName("total")
    @Expose
    @VisibleForTesting
    long total;

    private String sortOrder = "asc";

    protected void copyFrom(MailboxImpl other) {
        this.timestamp = other.timestamp;
        this.total = other.total;
    }

    /**
     * Sets the sort order and re-sorts the messages.
     *
     * @param sortOrder "asc" for the default order, any other non-null value for the other order
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
        sortMessages();
    }

    /**
     * Merge and sort messages.
     *
     * @param other mailbox to merge.
     */
    public void merge(MailboxImpl<T, M> other) {
        if (other != null) {
            copyFrom(other);
            for (M newMessage : other.getMessageList()) {
                if (getMessageList().contains(newMessage)) {
                    int idx = getMessageList().indexOf(newMessage);
                    getMessageList().remove(idx);
                    if (!newMessage.isDeleted()) {
                        addMessage(idx, newMessage);
                    }
                } else if (!newMessage.isDeleted()) {
                    addMessage(newMessage);
                }
            }
            sortMessages();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public Long getTimestamp() {
        return Long.parseLong(timestamp);
    }

    /**
     * Gets the total # of messages in the mailbox.
     *
     * @return the total number of messages.
     */
    public long getTotal() {
        return total;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public abstract List<T> getMessages();

    protected abstract List<M> getMessageList();

    protected abstract void addMessage(int index, M message);

    protected abstract void addMessage(M message);

    /**
     * Sort messages in the mailbox according to the sort order. A null or "asc" sort order
     * selects the default comparator.
     */
    public void sortMessages() {
        Comparator comparator = (sortOrder != null && !"asc".equals(sortOrder)) ? new SecureMessageImpl.AscendingTimestampComparator() : new SecureMessageImpl.DescendingTimestampComparator();
        Collections.sort(getMessages(), comparator);
    }
}
