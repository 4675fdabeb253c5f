package com.taldavo.sdk.internal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A link the server hands out: where a call for one rel goes.
 */
public class RestLink extends AbsParcelableEntity {

    public static final AbsParcelableEntity.ParcelableCreator<RestLink> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(RestLink.class);

    @Expose
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
