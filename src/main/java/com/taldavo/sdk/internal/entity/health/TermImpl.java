/*
 * Holds a health term that Gson maps from the JSON keys code, displayName and description, and
 * returns each value through a read-only getter. getName supplies the name that NamedSDKEntity and
 * Medication require.
 */
package com.taldavo.sdk.internal.entity.health;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.NamedSDKEntity;
import com.taldavo.sdk.entity.health.Medication;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of basic health term
 */
public class TermImpl extends AbsIdEntity implements NamedSDKEntity, Medication {
    /**
     * Android reads this public static CREATOR to rebuild a TermImpl from a Parcel.
     */
    @SuppressWarnings("WeakerAccess")
    public static final AbsParcelableEntity.ParcelableCreator<TermImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(TermImpl.class);

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("displayName")
    private String displayName;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * @return the code of this term
     */
    @NonNull
    public String getCode() {
        return code;
    }

    /**
     * @return the description of this term
     */
    @NonNull
    public String getDescription() {
        return description;
    }

    /**
     * Returns the value mapped from the displayName key, since there is no field called name.
     */
    @Override
    public String getName() {
        return displayName;
    }
}
