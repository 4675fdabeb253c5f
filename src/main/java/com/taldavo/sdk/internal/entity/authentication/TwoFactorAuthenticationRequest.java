/*
 * Assembles the request body for one two-factor step. The Builder creates a single request up
 * front. The client key and device setters go through the setters inherited from
 * AbsAuthenticationRequestImpl, the step's own fields are assigned directly, and build returns
 * that object.
 */
package com.taldavo.sdk.internal.entity.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of a two-factor step: who asks (client key, device) and the step's own values. Values
 * left unset are null and left out of the JSON.
 */
public class TwoFactorAuthenticationRequest extends AbsAuthenticationRequestImpl {

    @Expose
    @SerializedName("phoneLastFourDigits")
    private String phoneLastFourDigits;

    /**
     * Boolean rather than boolean, so a step that never calls setTrustDevice keeps null here
     * instead of false; rememberDevice works the same way.
     */
    @Expose
    @SerializedName("trustDevice")
    private Boolean trustDevice;

    @Expose
    @SerializedName("verificationCode")
    private String verificationCode;

    @Expose
    @SerializedName("rememberDevice")
    private Boolean rememberDevice;

    /**
     * Builds a {@link TwoFactorAuthenticationRequest}.
     */
    public static class Builder {

        /**
         * Every setter mutates this one instance and build returns it without a copy, so a setter
         * called after build still changes the request already handed out, and a second build
         * returns the same object.
         */
        private final TwoFactorAuthenticationRequest request = new TwoFactorAuthenticationRequest();

        public Builder setClientKey(final String clientKey) {
            request.setClientKey(clientKey);
            return this;
        }

        public Builder setDeviceToken(final String deviceToken) {
            request.setDeviceToken(deviceToken);
            return this;
        }

        public Builder setDeviceName(final String deviceName) {
            request.setDeviceName(deviceName);
            return this;
        }

        public Builder setPhoneLastFourDigits(final String phoneLastFourDigits) {
            request.phoneLastFourDigits = phoneLastFourDigits;
            return this;
        }

        public Builder setTrustDevice(final boolean trustDevice) {
            request.trustDevice = trustDevice;
            return this;
        }

        public Builder setVerificationCode(final String verificationCode) {
            request.verificationCode = verificationCode;
            return this;
        }

        public Builder setRememberDevice(final boolean rememberDevice) {
            request.rememberDevice = rememberDevice;
            return this;
        }

        public TwoFactorAuthenticationRequest build() {
            return request;
        }
    }
}
