/*
 * Pairs a practice search type code with its display label, both read from JSON. It extends
 * AbsSDKEntity rather than AbsIdEntity, unlike the other entities here.
 */
package com.taldavo.sdk.internal.entity.practice;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.practice.PracticeSearchType;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PracticeSearchTypeImpl extends AbsSDKEntity implements PracticeSearchType {

    /**
     * Android finds this field by the name CREATOR to rebuild the object from a Parcel.
     */
    public static final AbsParcelableEntity.ParcelableCreator<PracticeSearchTypeImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(PracticeSearchTypeImpl.class);

    @Expose
    @SerializedName("searchType")
    private String searchType;

    @Expose
    @SerializedName("label")
    private String label;

    @NonNull
    @Override
    public String getLabel() {
        return label;
    }

    @NonNull
    @Override
    public String getType() {
        // Returns the value of the JSON key "searchType".
        return searchType;
    }
}
