/*
 * Represents a category read from JSON, with a title and a list of SubCategoryImpl children that
 * it hands out as a list of plain objects.
 */
package com.taldavo.sdk.internal.entity.practice;

import com.taldavo.sdk.entity.practice.Category;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryImpl extends AbsIdEntity implements Category {

    public static final AbsParcelableEntity.ParcelableCreator<CategoryImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(CategoryImpl.class);

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("subCategories")
    private List<SubCategoryImpl> subCategories;

    @Override
    public List<Object> getSubCategories() {
        // The double cast through List<?> returns the same list object, not a copy, retyped
        // without any check; it is null when the JSON had no "subCategories".
        return (List<Object>) (List<?>) subCategories;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
