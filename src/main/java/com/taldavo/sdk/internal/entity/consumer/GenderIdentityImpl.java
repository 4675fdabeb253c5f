/*
 * Value object for a gender identity: a key and its display text, both read by Gson and also
 * settable. The name reported by getName is the display text, while only the key is handed to the
 * hashable base class.
 */
package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.consumer.GenderIdentity;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Value object that represents a {@link GenderIdentity}.
 */
public class GenderIdentityImpl extends AbsHashableEntity implements GenderIdentity {

    public static final AbsParcelableEntity.ParcelableCreator<GenderIdentityImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(GenderIdentityImpl.class);


    @Expose
    @SerializedName("genderKey")
    private String genderKey;

    @Expose
    @SerializedName("genderText")
    private String genderText;

    @NonNull
    public String getGenderKey() {
        return genderKey;
    }

    @NonNull
    public String getGenderText() {
        return genderText;
    }

    @Override
    protected Object[] getHashable() {
        // Only genderKey is supplied, so genderText plays no part in whatever the base class
        // derives from these values.
        return new Object[]{genderKey};
    }

    @Override
    public String getName() {
        // Same value as getGenderText.
        return genderText;
    }

    public void setGenderKey(String genderKey) {
        this.genderKey = genderKey;
    }

    public void setGenderText(String genderText) {
        this.genderText = genderText;
    }

}
