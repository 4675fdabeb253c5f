package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.consumer.Consumer;

/**
 * Object modeling an appointment
 */
@SuppressWarnings("unused")
public interface Appointment extends Parcelable {

    /**
     * Retrieves the consumer of the appointment
     * @return consumer
     */
    @NonNull
    Consumer getConsumer();

    /**
     * Cost information for the appointment
     *
     * @return cost information
     */
    @NonNull
    VisitCost getCost();
}
