/*
 * One subcategory of a category, read from JSON as a name and a practice count; CategoryImpl holds
 * these in its subCategories list.
 */
package com.taldavo.sdk.internal.entity.practice;

import android.os.Parcelable;

import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategoryImpl extends AbsIdEntity implements Parcelable {

    public static final AbsParcelableEntity.ParcelableCreator<SubCategoryImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(SubCategoryImpl.class);

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * A primitive, so a missing key reads as 0.
     */
    @Expose
    @SerializedName("practiceCount")
    private int practiceCount;

    public String getName() {
        return name;
    }

    public int getPracticeCount() {
        return practiceCount;
    }

}
