/*
 * Request to update an appointment. It pairs the target appointment with an optional phone number
 * that overrides the initiator's, and only the phone number is annotated for Gson.
 */
package com.taldavo.sdk.internal.entity.consumer;

import com.taldavo.sdk.entity.consumer.AppointmentUpdateRequest;
import com.taldavo.sdk.entity.visit.Appointment;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.entity.visit.AppointmentImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentUpdateRequestImpl extends AbsSDKEntity implements AppointmentUpdateRequest {

    public static final AbsParcelableEntity.ParcelableCreator<AppointmentUpdateRequestImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(AppointmentUpdateRequestImpl.class);

    private AppointmentImpl appointment;

    @Expose
    @SerializedName("initiatorOverridePhoneNumber")
    private String initiatorOverridePhoneNumber;

    @Override
    public Appointment getAppointment() {
        return appointment;
    }

    public String getInitiatorOverridePhoneNumber() {
        return initiatorOverridePhoneNumber;
    }

    public void setAppointment(Appointment appointment) {
        // Null passes through, but a non-null Appointment that is not an AppointmentImpl throws
        // ClassCastException.
        this.appointment = (AppointmentImpl) appointment;
    }

    public void setInitiatorOverridePhoneNumber(String initiatorOverridePhoneNumber) {
        this.initiatorOverridePhoneNumber = initiatorOverridePhoneNumber;
    }

}
