package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.SDKLocalDate;

/**
 * Object representing data with which to update a consumer with.
 */
public interface BaseConsumerUpdate extends Parcelable {
    /**
     * Retrieves the first name of the consumer to update
     *
     * @return the first name
     */
    @Nullable
    String getFirstName();

    /**
     * Retrieves the middle name of the consumer to update
     *
     * @return the middle name
     */
    @Nullable
    String getMiddleName();

    /**
     * Retrieves the middle initial of the consumer to update
     *
     * @return the middle initial
     */
    @Nullable
    String getMiddleInitial();

    /**
     * Retrieves the last name of the consumer to update
     *
     * @return the last name
     */
    @Nullable
    String getLastName();

    /**
     * Retrieves the date of birth of the consumer to update
     *
     * @return the date of birth
     */
    @Nullable
    SDKLocalDate getDob();

    /**
     * Retrieves the gender of the consumer to update
     *
     * @return the gender
     */
    @Nullable
    String getGender();

    /**
     * @return whether or not a field is editable
     */
    boolean isEditable(@NonNull String fieldName);

    /**
     * Retrieves the gender identity key for the consumer to update
     *
     * @return the gender identity key
     */
    @Nullable
    String getGenderIdentityKey();
}
