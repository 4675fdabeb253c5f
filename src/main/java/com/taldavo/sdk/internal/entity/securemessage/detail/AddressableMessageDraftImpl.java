/*
 * Extends the message draft with an optional chosen recipient contact that takes precedence over
 * the sender id and recipient name copied from the source message. When a contact is set,
 * getSenderEncryptedId and getRecipientName read from it. When it is null, they fall back to the
 * values stored in the parent draft, which were copied from the source message or set directly.
 * clearRecipientDetails resets the contact and both fallback values together.
 */
package com.taldavo.sdk.internal.entity.securemessage.detail;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.securemessage.detail.AddressableMessageDraft;
import com.taldavo.sdk.entity.securemessage.detail.SecureMessageContact;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Implementation of an {@link AddressableMessageDraft}.
 */

public class AddressableMessageDraftImpl extends MessageDraftImpl implements AddressableMessageDraft {

    public static final AbsParcelableEntity.ParcelableCreator<AddressableMessageDraftImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(AddressableMessageDraftImpl.class);

    /**
     * Gson maps this field from the "recipientContact" key. It holds the concrete type because
     * setRecipientContact casts its argument to it.
     */
    @SerializedName("recipientContact")
    private SecureMessageContactImpl recipientContact;

    public AddressableMessageDraftImpl(final Context context, final MessageDetailImpl message,
                                final String draftType, final List<String> allowedAttachments,
                                final int maxAttachmentSizeInKb) {
        // The final argument is always true, so a draft built from a source message also takes
        // that message's attachments.
        super(context, message, draftType, allowedAttachments, maxAttachmentSizeInKb, true);
    }

    /**
     * All three are cleared because the getters fall back to the parent's values. Clearing only
     * the contact would expose the source message's sender again.
     */
    public void clearRecipientDetails() {
        setRecipientContact(null);
        setSenderEncryptedId(null);
        setRecipientName(null);
    }

    @Override
    public String getSenderEncryptedId() {
        // A chosen contact overrides the id that populateFromDetail copied from the source
        // message's sender.
        if (recipientContact != null) {
            return recipientContact.getId().getEncryptedId();
        }
        return super.getSenderEncryptedId();
    }

    @Override
    public SecureMessageContact getRecipientContact() {
        return recipientContact;
    }

    /**
     * Gets the recipient name. If a recipient contact is set, its name is returned;
     * otherwise the name taken from the source message is used.
     *
     * @return the recipient name.
     */
    @Override
    public String getRecipientName() {
        return recipientContact != null ? recipientContact.getName() : super.getRecipientName();
    }

    public void setRecipientContact(@NonNull final SecureMessageContact recipientContact) {
        // The cast means any other SecureMessageContact implementation throws ClassCastException
        // here.
        this.recipientContact = (SecureMessageContactImpl) recipientContact;
    }
}
