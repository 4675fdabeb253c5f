/*
 * Common fields for mailbox messages read from JSON by Gson, with plain getters; subclasses supply
 * getType, and getRecipientsNames builds one display string from the recipients list.
 */
package com.taldavo.sdk.internal.entity.securemessage.mailbox;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.securemessage.mailbox.MailboxMessage;
import com.taldavo.sdk.internal.entity.securemessage.SecureMessageImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Secure message entity.
 */
public abstract class MailboxMessageImpl extends SecureMessageImpl implements MailboxMessage {

    @SerializedName("bodyPreview")
    @Expose
    protected String bodyPreview;

    @SerializedName("senderName")
    @Expose
    protected String senderName;

    @SerializedName("isReplied")
    @Expose
    protected boolean replied;

    @SerializedName("hasAttachment")
    @Expose
    protected boolean attachment;

    /**
     * Filled from the nonMemberRecipients key; getRecipientsNames calls size() on it, so it must
     * be non-null when that method runs.
     */
    @SerializedName("nonMemberRecipients")
    @Expose
    protected List<String> recipients;

    public String getBodyPreview() {
        return bodyPreview;
    }

    @NonNull
    public List<String> getRecipients() {
        return recipients;
    }

    @NonNull
    public String getRecipientsNames() {
        StringBuilder recipientNames = new StringBuilder();
        // Puts ", " only between entries: ["a", "b", "c"] gives "a, b, c", ["a"] gives "a", and an
        // empty list gives an empty string.
        for (int index = 0; index < getRecipients().size(); index++) {
            recipientNames.append(getRecipients().get(index));
            if (index != getRecipients().size() - 1) {
                recipientNames.append(", ");
            }
        }
        return recipientNames.toString();
    }

    @NonNull
    public String getSenderName() {
        return senderName;
    }

    public boolean hasAttachment() {
        return attachment;
    }

    public boolean isReplied() {
        return replied;
    }

    public abstract String getType();
}
