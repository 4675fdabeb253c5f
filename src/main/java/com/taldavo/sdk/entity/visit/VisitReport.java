package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Object representing the structured data of a visit report
 */
@SuppressWarnings("unused")
public interface VisitReport extends Parcelable {

    /**
     * optional schedule data for the visit
     *
     * @return schedule
     */
    @Nullable
    VisitSchedule getSchedule();

    /**
     * date of the visit
     *
     * @return date
     */
    long getRawDate();
}
