package com.taldavo.sdk.entity.practice;

import android.os.Parcelable;

import java.util.List;

/**
 * A category of practices.
 */
public interface Category extends Parcelable {

    /**
     * @return the sub-categories of this category
     */
    List<Object> getSubCategories();

    /**
     * @return the title of this category
     */
    String getTitle();
}
