package com.taldavo.sdk.entity;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A suggestion the server sends with an error: what went wrong and what the user may do about it.
 */
public interface SDKResponseSuggestion extends Parcelable {

    /**
     * Returns the suggestion's key.
     *
     * @return the key.
     */
    @NonNull
    String getSDKSuggestion();

    /**
     * Returns the title to show.
     *
     * @return the title.
     */
    @NonNull
    String getTitle();

    /**
     * Returns the description of the problem.
     *
     * @return the description.
     */
    @NonNull
    String getDescription();

    /**
     * Returns the text that suggests what to do.
     *
     * @return the suggestion text.
     */
    @NonNull
    String getSuggestion();
}
