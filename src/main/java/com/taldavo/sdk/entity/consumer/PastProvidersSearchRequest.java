package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.practice.Practice;
import com.taldavo.sdk.entity.practice.PracticeSearchType;

/**
 * Provides details for a consumer's past provider search request
 */
public interface PastProvidersSearchRequest extends Parcelable {
    /**
     * @return The number of results to return
     */
    @Nullable
    Integer getMaxResults();

    /**
     * @return The practice to search against
     */
    @Nullable
    Practice getPractice();

    /**
     * @return The search type to use
     */
    @Nullable
    PracticeSearchType getType();

    /**
     * Builder interface to create an instance
     */
    @SuppressWarnings("unused")
    interface Builder {
        /**
         * Sets the maximum number of providers to return
         *
         * @param maxResults the maximum number of results
         * @return the Builder
         */
        Builder setMaxResults(Integer maxResults);

        /**
         * Creates the request
         *
         * @return the request
         */
        PastProvidersSearchRequest build();
    }

}
