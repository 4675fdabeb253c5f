package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Object representing the schedule for a visit
 */
public interface VisitSchedule extends Parcelable {
    /**
     * The visit's scheduled start time
     *
     * @return the date of the visit
     */
    @NonNull
    Long getScheduledStartTime();

    /**
     * The expected time the consumer entered the room, either physical for office, or virtual for eVisit
     *
     * @return the expected wait room time
     */
    @Nullable
    Long getWaitingRoomEntryTime();

    /**
     * The actual start time for the visit
     *
     * @return a timestamp representing the start time of the appointment
     */
    @Nullable
    Long getActualStartTime();
}
