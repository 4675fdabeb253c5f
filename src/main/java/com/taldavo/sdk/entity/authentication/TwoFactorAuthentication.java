package com.taldavo.sdk.entity.authentication;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Contains fields used for user authentication
 */
public interface TwoFactorAuthentication extends Parcelable {

    /**
     * Two-factor token used to trust a device after initial authentication
     *
     * @return the token to pass to the trust device api
     */
    @Nullable
    String getTwoFactorTrustDeviceToken();

    /**
     * The type of two-factor authentication required to log in the patient
     *
     * @return a string representing the authentication type
     */
    String getRequiredAction();

    /**
     * The last four digits of the account's 2FA phone number
     *
     * @return the last four digits of the phone number
     */
    @NonNull
    String getPhoneNumberLastFourDigits();
}
