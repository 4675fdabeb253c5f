/*
 * Holds one provider search option as a value and its label, both filled by Gson from the JSON
 * keys value and label. The CREATOR field lets the option be rebuilt from a Parcel by the SDK's
 * generic creator, which is given this class.
 */
package com.taldavo.sdk.internal.entity.provider;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A provider search type with a value and a label.
 */
public class ProviderSearchTypeImpl extends AbsSDKEntity implements Parcelable {
    /**
     * The search type value.
     */
    @Expose
    @SerializedName("value")
    private String value;

    /**
     * The search type label.
     */
    @Expose
    @SerializedName("label")
    private String label;

    @NonNull
    public String getLabel() {
        return label;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public static final AbsParcelableEntity.ParcelableCreator<ProviderSearchTypeImpl> CREATOR = new
        AbsParcelableEntity.ParcelableCreator<>(ProviderSearchTypeImpl.class);
}
