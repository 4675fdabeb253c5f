/*
 * Holds a received secure message as Gson maps it from JSON, with accessors that adapt the raw
 * values for display. The recipient list is built on first request from selfRecipient followed by
 * nonMemberRecipients, cached, and then joined into a name string by getRecipientsNames. Body text
 * has its "#msgHorizontalDivider" placeholder replaced by a dash line, and getBodySpanned renders
 * that text as HTML. MessageDraftImpl reads the sender, recipients, subject, timestamp and body of
 * this class to build a quoted reply or forward.
 */
package com.taldavo.sdk.internal.entity.securemessage.detail;

import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.Account;
import com.taldavo.sdk.entity.AttachmentReference;
import com.taldavo.sdk.entity.securemessage.detail.MessageDetail;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AccountImpl;
import com.taldavo.sdk.internal.entity.AttachmentReferenceImpl;
import com.taldavo.sdk.internal.entity.Id;
import com.taldavo.sdk.internal.entity.securemessage.SecureMessageImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of a {@link MessageDetail}.
 */
public class MessageDetailImpl extends SecureMessageImpl implements MessageDetail {

    public static final AbsParcelableEntity.ParcelableCreator<MessageDetailImpl>
            CREATOR = new AbsParcelableEntity.ParcelableCreator<>(MessageDetailImpl.class);

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("attachmentCount")
    private int attachmentCount;

    @Expose
    @SerializedName("attachments")
    private List<AttachmentReferenceImpl> attachments;

    @Expose
    @SerializedName("threadOpen")
    private boolean threadOpen;

    @Expose
    @SerializedName("canReply")
    private boolean canReply;

    @Expose
    @SerializedName("messageType")
    private String messageType;

    @Expose
    @SerializedName("sender")
    private AccountImpl sender;

    @Expose
    @SerializedName("selfRecipient")
    private AccountImpl selfRecipient;

    @Expose
    @SerializedName("nonMemberRecipients")
    private List<AccountImpl> nonMemberRecipients;

    @Expose
    @SerializedName("sourceMessageId")
    private Id sourceMessageId;

    /**
     * Not mapped by Gson. getRecipients fills it on first call and returns the same cached list
     * afterwards.
     */
    private List<AccountImpl> recipients;

    @Override
    public boolean canReply() {
        return canReply;
    }

    public int getAttachmentCount() {
        return attachmentCount;
    }

    public List<AttachmentReference> getAttachments() {
        // Each call sorts the stored list in place by name, so the field's own order changes and
        // every caller shares that one list.
        if (attachments != null) {
            Collections.sort(attachments, AttachmentReferenceImpl.BY_NAME);
        }
        // The raw cast only retypes the same list object as List<AttachmentReference>. No copy is
        // made.
        return attachments != null ? (List) attachments : null;
    }

    public String getBody() {
        // Every occurrence of the placeholder becomes the same dash line that MessageDraftImpl
        // uses as its divider.
        return body.replace("#msgHorizontalDivider", "-------------------------------");
    }

    public Spanned getBodySpanned() {
        return Html.fromHtml(getBody());
    }

    public String getMessageType() {
        return messageType;
    }

    @NonNull
    public List<Account> getRecipients() {
        // The list is built once. For example, selfRecipient A with nonMemberRecipients [B, C]
        // gives [A, B, C], and either part may be missing.
        if (recipients == null) {
            recipients = new ArrayList<>();
            if (selfRecipient != null) {
                recipients.add(selfRecipient);
            }
            if (nonMemberRecipients != null) {
                recipients.addAll(nonMemberRecipients);
            }
        }
        return recipients != null ? (List) recipients : null;
    }

    @NonNull
    public String getRecipientsNames() {
        final StringBuilder recipientNames = new StringBuilder();

        // Names are joined with ", ", so [A, B, C] gives "A, B, C" and an empty list gives "".
        for (final Account recipient : getRecipients()) {
            recipientNames.append(recipient.getFullName());
            // A comma follows each name whose account is not equal to the last account in the
            // list.
            final Account lastRecipient = getRecipients().get(getRecipients().size() - 1);
            if (!recipient.equals(lastRecipient)) {
                recipientNames.append(", ");
            }
        }
        return recipientNames.toString();
    }

    @NonNull
    public Account getSender() {
        return sender;
    }

    public boolean isThreadOpen() {
        return threadOpen;
    }
}
