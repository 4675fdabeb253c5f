/*
 * Unpacks the server's single-appointment response. Gson fills appointment, and unwrap, called
 * through ApiCallback.Wrapper, returns the same object getAppointment does, or null when the key
 * was absent.
 */
package com.taldavo.sdk.internal.entity.wrapper;

import com.taldavo.sdk.internal.callback.ApiCallback;
import com.taldavo.sdk.internal.entity.visit.AppointmentImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer holding one appointment: {"appointment": {...}}.
 */
public class AppointmentWrapper implements ApiCallback.Wrapper {

    @Expose
    @SerializedName("appointment")
    private AppointmentImpl appointment;

    public AppointmentImpl getAppointment() {
        return appointment;
    }

    @Override
    public Object unwrap() {
        return getAppointment();
    }
}
