package com.taldavo.sdk.entity;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Describes the attributes of an account.
 */
public interface Account extends Parcelable {

    /**
     * Returns the account first name.
     *
     * @return the account first name.
     */
    @NonNull
    String getFirstName();

    /**
     * Returns the account last name.
     *
     * @return the account last name.
     */
    @NonNull
    String getLastName();

    /**
     * Returns the account full name.
     *
     * @return the account full name.
     */
    @NonNull
    String getFullName();

    /**
     * Returns the account middle initial.
     *
     * @return the account middle initial or {@code null} if middle initial is not specified.
     */
    @Nullable
    String getMiddleInitial();

    /**
     * Returns the account middle name.
     *
     * @return the account middle name or {@code null} if middle name is not specified.
     */
    @Nullable
    String getMiddleName();
}
