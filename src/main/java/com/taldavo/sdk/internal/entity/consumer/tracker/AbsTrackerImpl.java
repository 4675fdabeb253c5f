/*
 * Holds the id, title and uuid that Gson reads from JSON for every tracker type, and maps them
 * onto the AbsTracker accessors. getName and getTitle both return the title.
 */
package com.taldavo.sdk.internal.entity.consumer.tracker;

import com.taldavo.sdk.entity.consumer.tracker.AbsTracker;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.Id;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class AbsTrackerImpl extends AbsIdEntity implements AbsTracker {

    @Expose
    @SerializedName(value = "idJson")
    private Id id;

    @Expose
    @SerializedName(value = "title")
    private String title;

    @Expose
    @SerializedName(value = "uuid")
    private String uuid;

    @Override
    public Id getId() {
        // Prefers the "idJson" value and falls back to the superclass's getId only when the
        // payload carried no idJson.
        return id != null ? id : super.getId();
    }

    @Override
    public String getName() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getUUID() {
        return uuid;
    }

}
