package com.taldavo.sdk.entity;

import android.os.Parcelable;

/**
 * Describes practice categories.
 */
public interface PracticesCategories extends Parcelable {

}
