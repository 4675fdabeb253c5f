/*
 * Unpacks a response holding a list of appointments. unwrap returns the list Gson built as a plain
 * Object, the same reference getAppointments gives, and null rather than an empty list when the
 * "appointments" key is missing.
 */
package com.taldavo.sdk.internal.entity.wrapper;

import com.taldavo.sdk.internal.callback.ApiCallback;
import com.taldavo.sdk.internal.entity.visit.AppointmentImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer holding a list of appointments: {"appointments": [...]}.
 */
public class AppointmentsWrapper implements ApiCallback.Wrapper {

    @Expose
    @SerializedName("appointments")
    private List<AppointmentImpl> appointments;

    public List<AppointmentImpl> getAppointments() {
        return appointments;
    }

    @Override
    public Object unwrap() {
        return getAppointments();
    }
}
