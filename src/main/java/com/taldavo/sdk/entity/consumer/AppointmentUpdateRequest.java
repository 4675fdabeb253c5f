package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

import com.taldavo.sdk.entity.visit.Appointment;

/**
 * The changes to make to a consumer's appointment.
 */
public interface AppointmentUpdateRequest extends Parcelable {

    /**
     * Returns the appointment to update.
     */
    Appointment getAppointment();
}
