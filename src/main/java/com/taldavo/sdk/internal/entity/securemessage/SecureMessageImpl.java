/*
 * Base for secure messages, holding the fields they share as Gson reads them from JSON: date,
 * deletion and notification flags, subject and topic type. The date is kept as a string and parsed
 * to a Long wherever it is needed. That happens in getTimestamp and in the two nested comparators,
 * which sort messages by that value in either direction.
 */
package com.taldavo.sdk.internal.entity.securemessage;

import com.taldavo.sdk.entity.securemessage.SecureMessage;
import com.taldavo.sdk.entity.securemessage.TopicType;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * Implementation of {@link SecureMessage}.
 */
public abstract class SecureMessageImpl extends AbsIdEntity implements SecureMessage {

    /**
     * the date stamp for the message.
     */
    @Expose
    @SerializedName("date")
    protected String timestamp;

    /**
     * whether the message has been deleted.
     */
    @Expose
    @SerializedName("isDeleted")
    protected boolean deleted;

    /**
     * Whether this message is a system notification.
     */
    @Expose
    @SerializedName("isSystemNotification")
    protected boolean systemNotification;

    /**
     * Is the last message in this thread?
     */
    @Expose
    @SerializedName("isLastMessageInThread")
    protected boolean lastMessageInThread;

    /**
     * The message subject.
     */
    @Expose
    @SerializedName("subject")
    protected String subject;

    /**
     * The {@link TopicType}.
     */
    @Expose
    @SerializedName("topicType")
    protected TopicTypeImpl topicType;

    public boolean isDeleted() {
        return deleted;
    }

    public String getSubject() {
        return subject;
    }

    public Long getTimestamp() {
        // Parses on every call, so a missing or non-numeric date makes Long.parseLong throw
        // NumberFormatException.
        return Long.parseLong(timestamp);
    }

    public TopicType getTopicType() {
        return topicType;
    }

    public boolean isLastMessageInThread() {
        return lastMessageInThread;
    }

    public boolean isSystemNotification() {
        return systemNotification;
    }

    public static class DescendingTimestampComparator implements Comparator<SecureMessage> {
        @Override
        public int compare(SecureMessage o1, SecureMessage o2) {
            // The cast means only SecureMessageImpl instances can be compared, and any other
            // SecureMessage makes this throw ClassCastException.
            Long date1 = Long.parseLong(((SecureMessageImpl) o1).timestamp);
            Long date2 = Long.parseLong(((SecureMessageImpl) o2).timestamp);
            // Comparing date2 with date1 reverses the natural order. For timestamps 100 and 200,
            // compare returns a positive number, so 200 sorts first.
            return date2.compareTo(date1);
        }
    }

    public static class AscendingTimestampComparator implements Comparator<SecureMessage> {
        @Override
        public int compare(SecureMessage o1, SecureMessage o2) {
            Long date1 = Long.parseLong(((SecureMessageImpl) o1).timestamp);
            Long date2 = Long.parseLong(((SecureMessageImpl) o2).timestamp);
            return date1.compareTo(date2);
        }
    }
}
