/*
 * Holds the two-factor state returned with a sign-in: the configuration, the action still
 * required, the last four phone digits and an optional trust device token. getHashable gives the
 * base class every value except the token.
 */
package com.taldavo.sdk.internal.entity.authentication;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.authentication.TwoFactorAuthentication;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwoFactorAuthenticationImpl extends AbsHashableEntity implements TwoFactorAuthentication {

    public static final AbsParcelableEntity.ParcelableCreator<TwoFactorAuthenticationImpl> CREATOR =
        new AbsParcelableEntity.ParcelableCreator<>(TwoFactorAuthenticationImpl.class);

    @Expose
    @SerializedName("configuration")
    private String configuration;

    @Expose
    @SerializedName("requiredAction")
    private String requiredAction;

    /**
     * Returned by getPhoneNumberLastFourDigits.
     */
    @Expose
    @SerializedName("twoFactorAuthPhoneLastFourDigits")
    private String phoneLastFourDigits;

    @Expose
    @SerializedName("twoFactorTrustDeviceToken")
    private String trustDeviceToken;

    public String getConfiguration() {
        return configuration;
    }

    @Override
    protected Object[] getHashable() {
        // Leaves out the trust device token. It calls the getters rather than reading fields, so a
        // subclass overriding a getter would change these values too.
        return new Object[]{getConfiguration(), getRequiredAction(), getPhoneNumberLastFourDigits()};
    }

    @Override
    public String getPhoneNumberLastFourDigits() {
        return phoneLastFourDigits;
    }

    @Override
    public String getRequiredAction() {
        return requiredAction;
    }

    @Nullable
    @Override
    public String getTwoFactorTrustDeviceToken() {
        // Marked @Nullable because the key can be absent from the JSON.
        return trustDeviceToken;
    }
}
