/*
 * Timing data for one visit, filled from JSON by Gson and exposed read-only through VisitSchedule.
 * Moments are boxed Long values that stay null when their key is absent, while durations are
 * primitive ints that fall back to 0.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.visit.VisitSchedule;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitScheduleImpl extends AbsSDKEntity implements VisitSchedule {

    public static final AbsParcelableEntity.ParcelableCreator<VisitScheduleImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(VisitScheduleImpl.class);

    /**
     * Boxed Long, so an absent key leaves it null.
     */
    @Expose
    @SerializedName("scheduledStartTime")
    private Long scheduledStartTime;

    @Expose
    @SerializedName("actualStartTime")
    private Long actualStartTime;

    /**
     * Primitive flag that is false when the key is missing.
     */
    @Expose
    @SerializedName("isScheduled")
    private boolean isScheduled;

    @Expose
    @SerializedName("waitingRoomEntryTime")
    private Long waitingRoomEntryTime;

    /**
     * Duration units differ by field: milliseconds here and in allotedBufferMs and
     * actualDurationMs, seconds in waitDurationSecs and minutes in allotedExtensionDurationMins.
     * Convert them to one unit before combining.
     */
    @Expose
    @SerializedName("allotedDurationMs")
    private int allotedDurationMs;

    @Expose
    @SerializedName("allotedBufferMs")
    private int allotedBufferMs;

    @Expose
    @SerializedName("waitDurationSecs")
    private int waitDurationSecs;

    @Expose
    @SerializedName("actualDurationMs")
    private int actualDurationMs;

    @Expose
    @SerializedName("initialPreVisitStartTime")
    private Long initialPreVisitStartTime;

    @Expose
    @SerializedName("postVisitStartTime")
    private Long postVisitStartTime;

    @Expose
    @SerializedName("postVisitEndTime")
    private Long postVisitEndTime;

    @Expose
    @SerializedName("cancelledEventTime")
    private Long cancelledEventTime;

    @Expose
    @SerializedName("allotedExtensionDurationMins")
    private int allotedExtensionDurationMins;

    public int getActualDurationMs() {
        return actualDurationMs;
    }

    @Override
    public Long getActualStartTime() {
        return actualStartTime;
    }

    public int getAllotedBufferMs() {
        return allotedBufferMs;
    }

    public int getAllotedDurationMs() {
        return allotedDurationMs;
    }

    /**
     * In minutes; multiply by 60000 to compare with the millisecond fields, so 5 becomes 300000.
     */
    public int getAllotedExtensionDurationMins() {
        return allotedExtensionDurationMins;
    }

    public Long getCancelledEventTime() {
        return cancelledEventTime;
    }

    public Long getInitialPreVisitStartTime() {
        return initialPreVisitStartTime;
    }

    public boolean isScheduled() {
        return isScheduled;
    }

    public Long getPostVisitEndTime() {
        return postVisitEndTime;
    }

    public Long getPostVisitStartTime() {
        return postVisitStartTime;
    }

    @Override
    @NonNull
    public Long getScheduledStartTime() {
        return scheduledStartTime;
    }

    /**
     * In seconds, so 90 here equals 90000 in the millisecond fields.
     */
    public int getWaitDurationSecs() {
        return waitDurationSecs;
    }

    @Override
    public Long getWaitingRoomEntryTime() {
        return waitingRoomEntryTime;
    }
}
