/*
 * Holds one legal text entry read from JSON by Gson: a title, a required flag and an entity type.
 * It also holds an accepted flag that changes only in memory, through setAccepted, and is read
 * back through isAccepted.
 */
package com.taldavo.sdk.internal.entity.legal;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.taldavo.sdk.entity.legal.LegalText;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LegalTextImpl extends AbsIdEntity implements LegalText {

    /**
     * Android finds this field by the name CREATOR when rebuilding the object from a Parcel; the
     * shared creator is given the class to instantiate.
     */
    public static final AbsParcelableEntity.ParcelableCreator<LegalTextImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(LegalTextImpl.class);

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("required")
    private boolean required;

    @Expose
    @SerializedName("entityType")
    @VisibleForTesting
    String entityType;

    // Local only
    private boolean accepted;

    public boolean isAccepted() {
        return accepted;
    }

    @Override
    @NonNull
    public String getEntityType() {
        return entityType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public void setAccepted(final boolean accepted) {
        this.accepted = accepted;
    }
}
