package com.taldavo.sdk.internal.entity.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;

/**
 * What every authentication request sends besides its credentials: the SDK's client key and the
 * device it comes from.
 */
public abstract class AbsAuthenticationRequestImpl extends AbsParcelableEntity {

    @Expose
    @SerializedName("sdkApiKey")
    private String clientKey;

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    @Expose
    @SerializedName("deviceName")
    private String deviceName;

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
