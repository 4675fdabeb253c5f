/*
 * Holds one value for a tracker component, named by its UUID, and is serialized as the "uuid" and
 * "value" pair.
 */
package com.taldavo.sdk.internal.entity.consumer.tracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.entity.consumer.tracker.TrackerDataPointEntry;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;

/**
 * Implementation of {@link TrackerDataPointEntry}: a value for the component with the given UUID.
 */
public class TrackerDataPointEntryImpl extends AbsParcelableEntity implements TrackerDataPointEntry {

    public static final AbsParcelableEntity.ParcelableCreator<TrackerDataPointEntryImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(TrackerDataPointEntryImpl.class);

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("value")
    private double value;

    /**
     * Both arguments are stored as given and the uuid is not checked; value is a primitive double,
     * so there is no unset state and 0.0 is sent as a real reading.
     */
    public TrackerDataPointEntryImpl(String uuid, double value) {
        this.uuid = uuid;
        this.value = value;
    }
}
