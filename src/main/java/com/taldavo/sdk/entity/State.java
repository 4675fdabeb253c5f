package com.taldavo.sdk.entity;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A state or province of a {@link Country}.
 */
public interface State extends NamedSDKEntity, Parcelable {

    /**
     * Returns the state code, for example "MA".
     *
     * @return the state code.
     */
    @NonNull
    String getCode();

    /**
     * Returns whether a consumer may have this state as legal residence.
     *
     * @return {@code true} when the state may be a legal residence.
     */
    boolean isLegalResidence();
}
