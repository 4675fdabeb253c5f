/*
 * Carries two lists that Gson parses from the JSON keys "categories" and "practices", and hands
 * them out typed as the public interfaces. CREATOR rebuilds an instance from a Parcel by parsing
 * its single string with Gson.
 */
package com.taldavo.sdk.internal.entity;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.PracticesCategories;
import com.taldavo.sdk.entity.practice.Category;
import com.taldavo.sdk.entity.practice.Practice;
import com.taldavo.sdk.internal.entity.practice.CategoryImpl;
import com.taldavo.sdk.internal.entity.practice.PracticeImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Implementation of {@link PracticesCategories}.
 */
public class PracticesCategoriesImpl extends AbsHashableEntity implements PracticesCategories {

    /**
     * The instance that handles parceling of the entity.
     */
    public static final AbsParcelableEntity.ParcelableCreator<PracticesCategoriesImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(PracticesCategoriesImpl.class);

    @Expose
    @SerializedName("categories")
    private List<CategoryImpl> categories;

    @Expose
    @SerializedName("practices")
    private List<PracticeImpl> practices;

    @Override
    protected Object[] getHashable() {
        return new Object[] {categories, practices};
    }

    /**
     * The cast through the raw List type is needed because List<CategoryImpl> cannot be cast
     * straight to List<Category>. It returns the stored list itself, not a copy, and null when the
     * JSON lacked the key.
     */
    @NonNull
    public List<Category> getCategories() {
        // noinspection unchecked
        return (List<Category>) (List) categories;
    }

    /**
     * Same raw-type cast as getCategories, returning the stored practices list itself.
     */
    @NonNull
    public List<Practice> getPractices() {
        // noinspection unchecked
        return (List<Practice>) (List) practices;
    }
}
