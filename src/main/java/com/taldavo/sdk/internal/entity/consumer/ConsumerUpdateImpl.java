/*
 * Carries a consumer update on top of its parent, adding the text-reminder preference and an
 * ignorePropagation flag written under their own JSON keys. The full constructor passes the
 * replacement consumer, the restricted fields and the SDK to the parent, then copies the SDK's
 * ignorePropagation setting.
 */
package com.taldavo.sdk.internal.entity.consumer;

import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.ConsumerUpdate;
import com.taldavo.sdk.internal.AWSDKImpl;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Set;

public class ConsumerUpdateImpl extends AbsConsumerUpdateImpl implements ConsumerUpdate {

    public static final AbsParcelableEntity.ParcelableCreator<ConsumerUpdateImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(ConsumerUpdateImpl.class);

    /**
     * Written under the key appointmentReminderTextsEnabled although the field is named
     * appointmentTextsEnabled.
     */
    @SerializedName("appointmentReminderTextsEnabled")
    @Expose
    private boolean appointmentTextsEnabled;

    @SerializedName("ignorePropagation")
    @Expose
    private boolean ignorePropagation;

    /**
     * Leaves both flags false and the parent's fields unset.
     */
    public ConsumerUpdateImpl() {

    }

    public ConsumerUpdateImpl(Consumer replacement, Set<String> restrictedFields, AWSDKImpl sdk) {
        super(replacement, restrictedFields, sdk);
        // Copied once at construction, so a later change to the SDK setting does not reach this
        // update.
        this.ignorePropagation = sdk.getIgnorePropagation();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isAppointmentReminderTextsEnabled() {
        return appointmentTextsEnabled;
    }

    public void setAppointmentReminderTextsEnabled(boolean enabled) {
        this.appointmentTextsEnabled = enabled;
    }

}
