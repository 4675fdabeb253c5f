/*
 * Holds a follow-up item for a practice, read from JSON: when it was created, notes, the member as
 * a consumer, the referring provider and the assigned practice. Unlike the id-based entities, it
 * extends AbsHashableEntity and hands that base class its field values through getHashable.
 */
package com.taldavo.sdk.internal.entity.practice;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.practice.Practice;
import com.taldavo.sdk.entity.practice.PracticeFollowUpItem;
import com.taldavo.sdk.entity.provider.Provider;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.taldavo.sdk.internal.entity.provider.ProviderImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PracticeFollowUpItemImpl extends AbsHashableEntity implements PracticeFollowUpItem {

    public static final AbsParcelableEntity.ParcelableCreator<PracticeFollowUpItemImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(PracticeFollowUpItemImpl.class);

    /**
     * Epoch milliseconds as text, turned into a Date only on demand by createdDate.
     */
    @Expose
    @SerializedName("dateCreated")
    private String dateCreated;

    @Expose
    @SerializedName("notes")
    private String notes;

    /**
     * The JSON key is "member", although the field and its getter use the consumer name.
     */
    @Expose
    @SerializedName("member")
    private ConsumerImpl consumer;

    @Expose
    @SerializedName("referringProvider")
    private ProviderImpl referringProvider;

    @Expose
    @SerializedName("practice")
    private PracticeImpl practice;

    @Override
    public Date createdDate() {
        // Null or empty text gives null. Otherwise, for example, "86400000" becomes a Date one day
        // after the epoch. Text that is not a whole number makes Long.parseLong throw
        // NumberFormatException.
        return !TextUtils.isEmpty(dateCreated) ? new Date(Long.parseLong(dateCreated)) : null;
    }

    @Nullable
    @Override
    public Practice getAssignedPractice() {
        return practice;
    }

    @Nullable
    @Override
    public Consumer getConsumer() {
        return consumer;
    }

    @Override
    protected Object[] getHashable() {
        // Lists all five serialized fields; a field added to the class takes no part in what the
        // base class builds from these values unless it is also listed here.
        return new Object[]{
                dateCreated,
                notes,
                consumer,
                referringProvider,
                practice
        };
    }

    @Override
    public String getNotes() {
        // Never returns null: a missing "notes" key gives "".
        return notes != null ? notes : "";
    }

    @Nullable
    @Override
    public Provider getReferringProvider() {
        return referringProvider;
    }
}
