package com.taldavo.sdk.entity.practice;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Identifies a practice search type
 */

public interface PracticeSearchType extends Parcelable {
    /**
     * Retrieves the search type
     *
     * @return search type
     */
    @NonNull
    String getType();

    @NonNull
    String getLabel();
}
