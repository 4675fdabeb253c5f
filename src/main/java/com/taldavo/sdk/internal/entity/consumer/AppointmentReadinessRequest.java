package com.taldavo.sdk.internal.entity.consumer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body that updates a consumer's appointment readiness: the readiness, wrapped.
 */
public class AppointmentReadinessRequest {

    @Expose
    @SerializedName("appointmentReadiness")
    private final AppointmentReadinessImpl appointmentReadiness;

    public AppointmentReadinessRequest(AppointmentReadinessImpl appointmentReadiness) {
        this.appointmentReadiness = appointmentReadiness;
    }
}
