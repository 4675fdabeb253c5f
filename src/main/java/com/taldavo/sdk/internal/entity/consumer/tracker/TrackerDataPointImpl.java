/*
 * Represents one measured value of a tracker component, with its timestamp kept as epoch
 * milliseconds and turned into a Date lazily on first read. Unit labels, title and id come from
 * the parent classes.
 */
package com.taldavo.sdk.internal.entity.consumer.tracker;

import com.taldavo.sdk.entity.consumer.tracker.AbsTracker;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TrackerDataPointImpl extends AbsTrackerComponentImpl implements AbsTracker {

    public static final AbsParcelableEntity.ParcelableCreator<TrackerDataPointImpl> CREATOR =
        new AbsParcelableEntity.ParcelableCreator<>(TrackerDataPointImpl.class);

    @Expose
    @SerializedName(value = "measurementDate")
    private long measurementDate;

    /**
     * Stays 0.0 when the payload has no "value" key.
     */
    @Expose
    @SerializedName(value = "value")
    private double value;

    /**
     * Marked transient so Gson and Java serialization skip it. It stays null until the first
     * getMeasurementDate call builds it.
     */
    private transient Date measurementDateCache;

    public Date getMeasurementDate() {
        // The Date is built once and reused. A measurementDate of 0 gives the epoch start, not
        // null.
        if (measurementDateCache == null) {
            measurementDateCache = new Date(measurementDate);
        }
        return measurementDateCache;
    }

    public double getValue() {
        return value;
    }

}
