package com.taldavo.sdk.internal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A TURN server the video conference may relay media through, with its credentials.
 */
public class TurnServerConfiguration extends AbsParcelableEntity {

    public static final AbsParcelableEntity.ParcelableCreator<TurnServerConfiguration> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(TurnServerConfiguration.class);

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("credential")
    private String credential;

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getCredential() {
        return credential;
    }
}
