package com.taldavo.sdk.internal.entity.consumer.tracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.entity.consumer.tracker.TrackerEntry;
import com.taldavo.sdk.entity.consumer.tracker.TrackersRequest;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;

import java.util.List;

/**
 * Implementation of {@link TrackersRequest}: tracker entries with the local date and time they
 * were taken at and the ID of that time zone.
 */
public class TrackersRequestImpl extends AbsParcelableEntity implements TrackersRequest {

    public static final AbsParcelableEntity.ParcelableCreator<TrackersRequestImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(TrackersRequestImpl.class);

    @Expose
    @SerializedName("localDateTime")
    private String localDateTime;

    @Expose
    @SerializedName("timeZone")
    private String timeZone;

    @Expose
    @SerializedName("trackers")
    private List<TrackerEntryImpl> trackers;

    @SuppressWarnings("unchecked")
    public TrackersRequestImpl(String localDateTime, String timeZone, List<TrackerEntry> trackers) {
        this.localDateTime = localDateTime;
        this.timeZone = timeZone;
        // Entries come from newTrackerEntry, so each is a TrackerEntryImpl.
        this.trackers = (List<TrackerEntryImpl>) (List) trackers;
    }
}
