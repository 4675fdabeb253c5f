/*
 * Collects the fields for completing an enrollment: credentials given at construction, optional
 * replacement credentials, device details, an SDK key and legal-residence codes. Each field has
 * @Expose and a serialized name, so Gson writes it under that key. The setters only assign and
 * check nothing.
 */
package com.taldavo.sdk.internal.entity.enrollment;

import com.taldavo.sdk.entity.Country;
import com.taldavo.sdk.entity.State;
import com.taldavo.sdk.entity.enrollment.CompleteEnrollment;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implements the CompleteEnrollment interface.
 */
public class CompleteEnrollmentImpl extends AbsParcelableEntity implements CompleteEnrollment {

    public static final ParcelableCreator<CompleteEnrollmentImpl> CREATOR =
        new ParcelableCreator<>(CompleteEnrollmentImpl.class);

    @Expose
    @SerializedName(value = "username")
    private String username;

    @Expose
    @SerializedName(value = "password")
    private String password;

    @Expose
    @SerializedName(value = "deviceToken")
    private String deviceToken;

    @Expose
    @SerializedName(value = "deviceName")
    private String deviceName;

    @Expose
    @SerializedName(value = "deviceModel")
    private String deviceModel;

    @Expose
    @SerializedName(value = "newUsername")
    private String newUsername;

    @Expose
    @SerializedName(value = "newPassword")
    private String newPassword;

    @Expose
    @SerializedName(value = "deviceOs")
    private String deviceOs;

    @Expose
    @SerializedName(value = "sdkApiKey")
    private String sdkApiKey;

    @Expose
    @SerializedName(value = "currentLocationState")
    private String currentLocationState;

    @Expose
    @SerializedName(value = "currentLocationCountry")
    private String currentLocationCountry;

    /**
     * Only username and password are required up front. Every other field stays null until its
     * setter runs.
     */
    public CompleteEnrollmentImpl(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setSdkApiKey(String sdkApiKey) {
        this.sdkApiKey = sdkApiKey;
    }

    /**
     * Stores only the State's code. A null state throws NullPointerException here, whereas
     * setLegalResidenceCountry accepts null.
     */
    public void setLegalResidence(State state) {
        this.currentLocationState = state.getCode();
    }

    public void setLegalResidenceCountry(Country country) {
        // A null country sets the stored code to null instead of failing.
        this.currentLocationCountry = country != null ? country.getCode() : null;
    }

    /**
     * newPassword and newUsername are kept apart from password and username, so one payload can
     * carry both the current and the replacement credentials.
     */
    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setNewUsername(String newUsername) {
        this.newUsername = newUsername;
    }

}
