package com.taldavo.sdk.entity.authentication;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.legal.LegalText;

/**
 * Contains fields used for user authentication
 */
public interface Authentication extends Parcelable {

    /**
     * Two-factor authentication data, if available
     *
     * @return two-factor authentication data, or null if not available
     */
    @Nullable
    TwoFactorAuthentication getTwoFactorAuthentication();

    /**
     * Whether the account still needs to complete enrollment
     *
     * @return Whether the account still needs to complete enrollment
     */
    boolean needsToCompleteEnrollment();

    /**
     * An outstanding disclaimer must be shown and agreed to, if applicable
     *
     * @return a legal text that must be shown and agreed to, or null if nothing is needed
     */
    @Nullable
    LegalText getOutstandingDisclaimer();
}
