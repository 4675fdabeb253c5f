package com.taldavo.sdk.internal.entity.securemessage.detail;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.securemessage.TopicType;
import com.taldavo.sdk.entity.securemessage.detail.NewMessageDraft;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.securemessage.TopicTypeImpl;

import java.util.List;

/**
 * Implementation of a {@link NewMessageDraft}.
 */

public class NewMessageDraftImpl extends AddressableMessageDraftImpl implements NewMessageDraft {

    public static final AbsParcelableEntity.ParcelableCreator<NewMessageDraftImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(NewMessageDraftImpl.class);

    /**
     * Creates a new empty message draft Object. Call accessors in this interface to set recipient, subject and body.
     *
     * @param context                   of the call
     * @param allowedAttachmentTypes    of the draft. This collection is not mutated.
     * @param maxAttachmentSizeInKb     of this draft
     */
    public NewMessageDraftImpl(final Context context, final List<String> allowedAttachmentTypes,
                        final int maxAttachmentSizeInKb) {
        // No source message is passed, so subject, body and recipient start empty, and the draft
        // type is "New", which gets the reply prefix rule.
        super(context, null, "New", allowedAttachmentTypes, maxAttachmentSizeInKb);
    }

    /**
     * Only TopicTypeImpl is accepted; any other TopicType fails the cast.
     */
    public void setTopicType(@NonNull final TopicType topicType) {
        this.topicType = (TopicTypeImpl) topicType;
    }
}
