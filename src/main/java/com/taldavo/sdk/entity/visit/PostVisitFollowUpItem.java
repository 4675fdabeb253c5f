package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * PostVisitFollowUpItem
 */
public interface PostVisitFollowUpItem extends Parcelable {

    /**
     * Retrieves the follow up description
     *
     * @return the description
     */
    @NonNull
    String getDescription();
}
