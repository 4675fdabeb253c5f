/*
 * Post-visit follow-up item read from JSON, with description, type, category, timing, resolution
 * flag and optional referral details. Times arrive as numeric strings and are parsed on each call,
 * and getHashable lists every serialized field.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.visit.PostVisitFollowUpItem;
import com.taldavo.sdk.entity.visit.PostVisitFollowUpItemReferralDetails;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * SDK Entity
 */
public class PostVisitFollowUpItemImpl extends AbsHashableEntity implements PostVisitFollowUpItem {

    public static final AbsParcelableEntity.ParcelableCreator<PostVisitFollowUpItemImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(PostVisitFollowUpItemImpl.class);

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("resolved")
    @Expose
    private boolean resolved;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    @SerializedName("specialtyName")
    @Expose
    private String specialtyName;

    @SerializedName("reason")
    @Expose
    private String reason;

    @SerializedName("notes")
    @Expose
    private String notes;

    /**
     * Mapped from the detail key.
     */
    @SerializedName("detail")
    @Expose
    private PostVisitFollowUpItemReferralDetailsImpl referralDetails;

    public Date createdDate() {
        // Parses createdDate as epoch milliseconds into a java.util.Date; Long.parseLong throws
        // NumberFormatException when the string is null or not numeric.
        return new Date(Long.parseLong(createdDate));
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    @NonNull
    @Override
    public String getDescription() {
        return description;
    }

    @Override
    protected Object[] getHashable() {
        // All ten JSON-backed fields are listed, so items equal in every one of them give equal
        // arrays; resolved is autoboxed to Boolean and referralDetails goes in as the object
        // itself.
        return new Object[] {
                description,
                time,
                type,
                category,
                createdDate,
                resolved,
                specialtyName,
                reason,
                notes,
                referralDetails
        };
    }

    @Nullable
    public String getNotes() {
        return notes;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    @Nullable
    public PostVisitFollowUpItemReferralDetails getReferralDetails() {
        // Delegates to getReferralDetailsImpl, returning the same object typed as the interface;
        // null when the JSON had no detail key.
        return getReferralDetailsImpl();
    }

    @Nullable
    public String getSpecialtyName() {
        return specialtyName;
    }

    public long getTime() {
        // Parsed on every call: "1500" returns 1500L, while null or non-numeric text throws
        // NumberFormatException.
        return Long.parseLong(time);
    }

    @NonNull
    public String getType() {
        return type;
    }

    public boolean isResolved() {
        return resolved;
    }

    @Nullable
    public PostVisitFollowUpItemReferralDetailsImpl getReferralDetailsImpl() {
        return referralDetails;
    }
}
