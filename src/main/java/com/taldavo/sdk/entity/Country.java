package com.taldavo.sdk.entity;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A country the platform supports, with its states or provinces.
 */
public interface Country extends NamedSDKEntity, Parcelable {

    /**
     * Returns the country code, for example "US".
     *
     * @return the country code.
     */
    @NonNull
    String getCode();

    /**
     * Returns the states or provinces of this country.
     *
     * @return the states, or {@code null} when the server sent none.
     */
    @Nullable
    List<State> getStates();
}
