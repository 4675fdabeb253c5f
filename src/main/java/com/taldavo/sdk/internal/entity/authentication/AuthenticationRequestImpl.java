/*
 * Holds the credentials for a sign-in request. Username and password are set at construction and
 * can be replaced later, while the trust device token starts null and is set only through its
 * setter. Each field has a JSON key, so Gson reads or writes it under that name.
 */
package com.taldavo.sdk.internal.entity.authentication;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.authentication.AuthenticationRequest;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticationRequestImpl extends AbsAuthenticationRequestImpl implements AuthenticationRequest {

    public static final AbsParcelableEntity.ParcelableCreator<AuthenticationRequestImpl> CREATOR =
        new AbsParcelableEntity.ParcelableCreator<>(AuthenticationRequestImpl.class);

    /**
     * Uses the same JSON key as the token field in TwoFactorAuthenticationImpl, so both are
     * written under one name.
     */
    @Expose
    @SerializedName("twoFactorTrustDeviceToken")
    private String twoFactorTrustDeviceToken;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("password")
    private String password;

    /**
     * Leaves the trust device token null until setTwoFactorTrustDeviceToken is called.
     */
    public AuthenticationRequestImpl(@NonNull final String username, @NonNull final String password) {
        this.username = username;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getTwoFactorTrustDeviceToken() {
        return twoFactorTrustDeviceToken;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(@NonNull String password) {
        this.password = password;
    }

    /**
     * Its only writer besides Gson; the constructor never sets it.
     */
    public void setTwoFactorTrustDeviceToken(@NonNull String twoFactorTrustDeviceToken) {
        this.twoFactorTrustDeviceToken = twoFactorTrustDeviceToken;
    }

    public void setUsername(@NonNull String username) {
        this.username = username;
    }
}
