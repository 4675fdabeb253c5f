package com.taldavo.sdk.internal.entity.consumer.tracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.entity.consumer.tracker.TrackerDataPointEntry;
import com.taldavo.sdk.entity.consumer.tracker.TrackerEntry;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;

import java.util.List;

/**
 * Implementation of {@link TrackerEntry}: the data points for the tracker with the given UUID.
 */
public class TrackerEntryImpl extends AbsParcelableEntity implements TrackerEntry {

    public static final AbsParcelableEntity.ParcelableCreator<TrackerEntryImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(TrackerEntryImpl.class);

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("data")
    private List<TrackerDataPointEntryImpl> data;

    @SuppressWarnings("unchecked")
    public TrackerEntryImpl(String uuid, List<TrackerDataPointEntry> data) {
        this.uuid = uuid;
        // Entries come from newTrackerDataPointEntry, so each is a TrackerDataPointEntryImpl.
        this.data = (List<TrackerDataPointEntryImpl>) (List) data;
    }
}
