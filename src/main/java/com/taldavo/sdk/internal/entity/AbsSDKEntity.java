package com.taldavo.sdk.internal.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Base of the SDK's entities: the entity's own URL and the links the server gave it, by rel.
 */
public abstract class AbsSDKEntity extends AbsParcelableEntity {

    @Expose
    @SerializedName("href")
    private String href;

    @Expose
    @SerializedName("links")
    private Map<String, RestLink> links;

    public String getHref() {
        return href;
    }

    /**
     * The link for a rel, or null when the server gave none.
     */
    @Nullable
    public RestLink getLink(String rel) {
        return links == null ? null : links.get(rel);
    }
}
