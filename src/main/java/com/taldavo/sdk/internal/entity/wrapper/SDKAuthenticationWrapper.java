package com.taldavo.sdk.internal.entity.wrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.internal.entity.RestLink;

import java.util.Map;

/**
 * The answer to API-key validation: the SDK's base rest links by rel.
 */
public class SDKAuthenticationWrapper {

    @Expose
    @SerializedName("links")
    private Map<String, RestLink> restLinks;

    public Map<String, RestLink> getRestLinks() {
        return restLinks;
    }
}
