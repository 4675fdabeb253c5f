package com.taldavo.sdk.entity;

import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Describes a particular error of the SDK.
 */
public interface SDKError extends Parcelable {

    /**
     * Returns the http status code of the corresponding http response.
     *
     * @return the http status code of the corresponding http response.
     */
    int getHttpResponseCode();

    /**
     * @return phone number for who to call for consumer help; or {@code null} if phone number unspecified.
     */
    @Nullable
    String getCsrPhoneNumber();

    /**
     * Returns the message.
     *
     * @return the message or {@code null} if a message is not specified.
     */
    @Nullable
    String getMessage();

    /**
     * Returns the error reason.
     *
     * @return the error reason or {@code null} if a reason is not specified.
     */
    @Nullable
    String getSDKErrorReason();
}
