/*
 * Value object for one biological-sex option, holding its enum key, symbol and display text. Only
 * the key is handed to AbsHashableEntity for hashing and comparison, and the display text doubles
 * as its name.
 */
package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.NamedSDKEntity;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BiologicalSexImpl extends AbsHashableEntity implements NamedSDKEntity {

    public static final AbsParcelableEntity.ParcelableCreator<BiologicalSexImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(BiologicalSexImpl.class);

    @Expose
    @SerializedName("genderEnum")
    private String gender;

    @Expose
    @SerializedName("genderSymbol")
    private String genderSymbol;

    @Expose
    @SerializedName("genderText")
    private String genderText;

    public BiologicalSexImpl(String gender, String genderText, String genderSymbol) {
        this.gender = gender;
        this.genderText = genderText;
        this.genderSymbol = genderSymbol;
    }

    @NonNull
    public String getGender() {
        return gender;
    }

    @NonNull
    public String getGenderSymbol() {
        return genderSymbol;
    }

    @NonNull
    public String getGenderText() {
        return genderText;
    }

    @Override
    protected Object[] getHashable() {
        // Only the enum key is supplied, so the text and symbol play no part in hashing.
        return new Object[]{gender};
    }

    @Override
    public String getName() {
        // Returns the display text rather than the enum key.
        return genderText;
    }

}
