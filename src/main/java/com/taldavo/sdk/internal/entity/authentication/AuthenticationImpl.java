/*
 * Carries a sign-in result read from JSON: the consumer record, enrollment and credential flags,
 * any disclaimer still outstanding and the two-factor state. Getters return the stored objects
 * directly. getHashable offers only the consumer record to the base class.
 */
package com.taldavo.sdk.internal.entity.authentication;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.authentication.Authentication;
import com.taldavo.sdk.entity.consumer.ConsumerInfo;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.consumer.ConsumerInfoImpl;
import com.taldavo.sdk.internal.entity.legal.LegalTextImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Uses the parcel creator below so instances can be rebuilt from a Parcel, like the other entities
 * here.
 */
public class AuthenticationImpl extends AbsHashableEntity implements Authentication {

    public static final AbsParcelableEntity.ParcelableCreator<AuthenticationImpl> CREATOR =
        new AbsParcelableEntity.ParcelableCreator<>(AuthenticationImpl.class);

    @Expose
    @SerializedName("member")
    private ConsumerInfoImpl member;

    @Expose
    @SerializedName("partiallySdkEnrolled")
    private boolean partiallySdkEnrolled;

    /**
     * The JSON key keeps the is prefix, while the field and isCredentialsSystemGenerated drop it.
     */
    @Expose
    @SerializedName("isCredentialsSystemGenerated")
    private boolean credentialsSystemGenerated;

    @Expose
    @SerializedName("outstandingDisclaimer")
    private LegalTextImpl outstandingDisclaimer;

    @Expose
    @SerializedName("fullyAuthenticated")
    private boolean fullyAuthenticated;

    @Expose
    @SerializedName("twoFactorAuthentication")
    private TwoFactorAuthenticationImpl twoFactorAuthentication;

    @NonNull
    public ConsumerInfo getConsumerInfo() {
        return member;
    }

    /**
     * Supplies only member, so whatever the base class derives from these values depends on the
     * consumer alone. The flags, the disclaimer and the two-factor state play no part.
     */
    @Override
    protected Object[] getHashable() {
        return new Object[]{member};
    }

    public boolean isCredentialsSystemGenerated() {
        return credentialsSystemGenerated;
    }

    public boolean isFullyAuthenticated() {
        return fullyAuthenticated;
    }

    @Override
    public boolean needsToCompleteEnrollment() {
        // Reports the partiallySdkEnrolled key under the interface's name.
        return partiallySdkEnrolled;
    }

    @Override
    public LegalTextImpl getOutstandingDisclaimer() {
        return outstandingDisclaimer;
    }

    @Override
    public TwoFactorAuthenticationImpl getTwoFactorAuthentication() {
        return twoFactorAuthentication;
    }
}
