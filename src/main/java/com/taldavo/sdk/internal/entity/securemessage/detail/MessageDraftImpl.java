/*
 * Builds an outgoing secure message draft, either blank or derived from a source message for a
 * reply or a forward. The constructor first loads localized subject prefixes and a body template.
 * If a source message is given, populateFromDetail then copies the source's sender as the
 * recipient, along with its topic, a prefixed subject and a quoted body. Callers then adjust the
 * body, subject and attachment. setAttachment reads the whole stream and stores the bytes only
 * after the size and type checks pass. Subclasses share the protected draft fields.
 */
package com.taldavo.sdk.internal.entity.securemessage.detail;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taldavo.sdk.R;
import com.taldavo.sdk.entity.Account;
import com.taldavo.sdk.entity.AttachmentReference;
import com.taldavo.sdk.entity.UploadAttachment;
import com.taldavo.sdk.entity.securemessage.detail.MessageDraft;
import com.taldavo.sdk.exception.AttachmentTooBigException;
import com.taldavo.sdk.exception.AttachmentTypeRejectedException;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AttachmentReferenceImpl;
import com.taldavo.sdk.internal.entity.FileAttachmentImpl;
import com.taldavo.sdk.internal.entity.securemessage.SecureMessageImpl;
import com.taldavo.sdk.internal.entity.securemessage.TopicTypeImpl;
import com.taldavo.sdk.internal.util.InputStreams;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

/**
 * Implementation of a {@link MessageDraft}.
 */
public class MessageDraftImpl extends SecureMessageImpl implements MessageDraft {

    public static final AbsParcelableEntity.ParcelableCreator<MessageDraftImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(MessageDraftImpl.class);
    /**
     * Null for a brand-new draft. In that case no fields are populated from a source.
     */
    protected final MessageDetailImpl sourceMessage;
    /**
     * applySubjectPrefix only compares this with "Forward". Any other value, including "New",
     * selects the reply prefix.
     */
    protected final String draftType;
    /**
     * Incoming types are lower-cased before lookup, so only lower-case entries in this list can
     * match. An entry like "PDF" never matches.
     */
    private final List<String> allowedAttachmentTypes;
    /**
     * A limit in kilobytes, compared against the byte count divided by 1024.
     */
    private final int maxAttachmentSizeKb;
    /**
     * While the body is empty, getBodySpanned returns null.
     */
    protected String body = "";
    /**
     * Null means no attachment. hasAttachment tests only this field.
     */
    protected byte[] attachmentBytes;
    protected String attachmentType;
    protected String attachmentName;
    protected boolean attachHealthSummary = false;
    /**
     * Stays null unless the constructor was asked to load the source attachments.
     */
    private List<AttachmentReferenceImpl> sourceAttachments;
    private String senderEncryptedId;
    private String recipientName = "";
    private String replyPrefix;
    private String forwardPrefix;
    private String bodyFormat;

    public MessageDraftImpl(final Context context, final MessageDetailImpl message,
                     final String draftType, final List<String> allowedAttachments,
                     final int maxAttachmentSizeInKb,
                     boolean loadSourceAttachments) {
        // These resource strings must be loaded before populateFromDetail runs, because
        // applySubjectPrefix and formatQuotedBody read them.
        this.replyPrefix = context.getString(R.string.awsdk_message_draft_reply_prefix);
        this.forwardPrefix = context.getString(R.string.awsdk_message_draft_forward_prefix);
        this.bodyFormat = context.getString(R.string.awsdk_message_draft_format_body_reply);
        this.draftType = draftType;
        this.allowedAttachmentTypes = allowedAttachments;
        this.maxAttachmentSizeKb = maxAttachmentSizeInKb;
        this.sourceMessage = message;
        // Without a source message, the recipient name stays "" and the body stays "".
        if (message != null) {
            populateFromDetail(message, loadSourceAttachments);
        }
    }

    public void setSenderEncryptedId(final String senderEncryptedId) {
        this.senderEncryptedId = senderEncryptedId;
    }

    public void setRecipientName(final String recipientName) {
        this.recipientName = recipientName;
    }

    public byte[] getAttachmentBytes() {
        return attachmentBytes;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    /**
     * @return the encrypted id of the intended recipient of the message from this draft.
     */
    public String getSenderEncryptedId() {
        return senderEncryptedId;
    }

    public MessageDetailImpl getSourceMessage() {
        return this.sourceMessage;
    }

    public String getBody() {
        return body;
    }

    public Spanned getBodySpanned() {
        // Both an empty body and a null body give null rather than an empty Spanned.
        return TextUtils.isEmpty(body) ? null :
                Html.fromHtml(body);
    }

    public String getRecipientName() {
        return recipientName;
    }

    public List<AttachmentReference> getSourceAttachments() {
        return sourceAttachments != null ? (List) sourceAttachments : null;
    }

    public boolean hasAttachment() {
        return attachmentBytes != null;
    }

    public boolean isAttachHealthSummary() {
        return attachHealthSummary;
    }

    /**
     * sets whether the health summary should be attached
     *
     * @param attachHealthSummary - true if health summary should be attached, false otherwise
     */
    public void setAttachHealthSummary(@NonNull final boolean attachHealthSummary) {
        this.attachHealthSummary = attachHealthSummary;
    }

    public void setAttachment(final UploadAttachment attachment) throws AttachmentTypeRejectedException,
            AttachmentTooBigException, IOException {
        // Passing null removes the attachment by clearing the bytes, type and name together.
        if (attachment == null) {
            this.attachmentBytes = null;
            this.attachmentType = null;
            this.attachmentName = null;
        } else {
            // Only FileAttachmentImpl is accepted. Any other UploadAttachment throws
            // ClassCastException.
            final FileAttachmentImpl attachmentImpl = (FileAttachmentImpl) attachment;
            // The whole stream is read into memory before any validation takes place.
            storeAttachment(InputStreams.readBytes(attachmentImpl.getInputStream()), attachmentImpl.getType(),
                    attachmentImpl.getName());
        }
    }

    public void setBody(final Editable body) {
        // The Editable is converted to HTML and passed to the String overload, which trims it.
        setBody(Html.toHtml(body));
    }

    /**
     * Sets the subject of this message.
     *
     * @param subject of the message
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    private void storeAttachment(final byte[] attachmentBytes, final String attachmentType,
                                 final String attachmentName)
            throws AttachmentTypeRejectedException, AttachmentTooBigException {

        // Size is checked before type, so an oversized file of a rejected type reports
        // AttachmentTooBigException. A failure at either check leaves the previous attachment in
        // place.
        validateAttachmentSize(attachmentBytes);
        validateAttachmentType(attachmentType);

        this.attachmentBytes = attachmentBytes;
        this.attachmentType = attachmentType;
        this.attachmentName = attachmentName;
    }

    private String applySubjectPrefix(String subject) {
        // With prefix P, subject S gives P+S, a subject already starting with P is kept unchanged,
        // and a null subject gives just P.
        final String prefix = ("Forward".equals(this.draftType)) ? forwardPrefix : replyPrefix;
        return subject != null ?
                (subject.startsWith(prefix) ? subject : (prefix + subject)) : prefix;
    }

    /**
     * Validates that the given attachment type is in the list of allowed attachment types.
     *
     * @param attachmentType to validate
     * @throws AttachmentTypeRejectedException if the type is rejected
     */
    private void validateAttachmentType(final String attachmentType)
            throws AttachmentTypeRejectedException {
        // A null type or a null allowed list is always rejected. Only the incoming type is
        // lower-cased, so "Pdf" matches an allowed "pdf".
        if (attachmentType == null
                || allowedAttachmentTypes == null
                || !allowedAttachmentTypes.contains(attachmentType.toLowerCase())) {
            throw new AttachmentTypeRejectedException(attachmentType != null ?
                    attachmentType.toLowerCase() : null, allowedAttachmentTypes);
        }
    }

    /**
     * @return the type of draft this is, such as "Forward" or "New".
     */
    public String getDraftType() {
        return draftType;
    }

    public void setBody(final String body) {
        // The body must be non-null. Leading and trailing whitespace is removed before storing.
        this.body = body.trim();
    }

    /**
     * Checks that the given attachment does not exceed the maximum size in kilobytes.
     *
     * @param attachmentBytes bytes of the attachment to check
     * @throws AttachmentTooBigException if the attachment is larger than the allowed size
     */
    private void validateAttachmentSize(final byte[] attachmentBytes)
            throws AttachmentTooBigException {
        // Dividing as a double keeps fractions. With a 1 KB limit, 1024 bytes gives 1.0 and
        // passes, while 1025 bytes gives about 1.001 and throws.
        final double sizeKb = ((double) attachmentBytes.length) / 1024.0;
        if (sizeKb > maxAttachmentSizeKb) {
            throw new AttachmentTooBigException(sizeKb, maxAttachmentSizeKb);
        }
    }

    private void populateFromDetail(final MessageDetailImpl messageDetail,
                                    boolean loadSourceAttachments) {
        // The source message's sender becomes this draft's recipient. The sender must be an
        // AbsIdEntity for the encrypted-id cast.
        this.recipientName = messageDetail.getSender().getFullName();
        this.senderEncryptedId = ((AbsIdEntity) messageDetail.getSender()).getId().getEncryptedId();
        this.topicType = (TopicTypeImpl) messageDetail.getTopicType();
        // The subject is prefixed once, so replying to an already-prefixed subject does not stack
        // prefixes.
        this.subject = applySubjectPrefix(messageDetail.getSubject());
        this.body = formatQuotedBody(messageDetail);
        if (loadSourceAttachments) {
            // getAttachments sorts the source's list in place by name, and this draft then shares
            // that same list.
            this.sourceAttachments = (List) messageDetail.getAttachments();
        } else {
            this.sourceAttachments = null;
        }
    }

    /**
     * Formats the divider, sender, timestamp, recipients and subject of the given message
     * with the body format resource and appends the original message contents.
     *
     * @param messageDetail to format
     * @return formatted text ready for displaying to the user. The result will be non-null.
     */
    private String formatQuotedBody(@NonNull final MessageDetailImpl messageDetail) {
        final String senderName = messageDetail.getSender().getFullName();
        final StringBuilder recipients = new StringBuilder();

        // Names are joined the same way as in getRecipientsNames, with ", " between entries.
        for (final Account recipient : messageDetail.getRecipients()) {
            recipients.append(recipient.getFullName());
            final Account lastRecipient = messageDetail.getRecipients()
                    .get(messageDetail.getRecipients().size() - 1);
            if (!recipient.equals(lastRecipient)) {
                recipients.append(", ");
            }
        }
        // Template arguments 0 to 5 are the divider, sender name, a Date built from the timestamp
        // in milliseconds, recipient names, the unprefixed original subject, and the original body
        // with its placeholder replaced.
        return MessageFormat.format(bodyFormat, "-------------------------------",
                senderName, new Date(messageDetail.getTimestamp()),
                recipients.toString(), messageDetail.getSubject(),
                messageDetail.getBody().replace("#msgHorizontalDivider", "-------------------------------"));
    }
}
