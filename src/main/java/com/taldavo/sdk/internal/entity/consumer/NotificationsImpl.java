/*
 * Each getter returns its field as read from the JSON.
 */
package com.taldavo.sdk.internal.entity.consumer;

import com.taldavo.sdk.entity.consumer.Notifications;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model object representing the Notifications data structure returned by the platform.
 */
public class NotificationsImpl extends AbsSDKEntity implements Notifications {

    public static final AbsParcelableEntity.ParcelableCreator<NotificationsImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(NotificationsImpl.class);

    /**
     * An absent count stays 0, the int default.
     */
    @SerializedName("appointmentCount")
    @Expose
    private int appointmentCount;

    @SerializedName("dependentAccessRequestCount")
    @Expose
    private int dependentAccessRequestCount;

    @SerializedName("totalInboxCount")
    @Expose
    private int totalInboxCount;

    @SerializedName("unreadInboxCount")
    @Expose
    private int unreadInboxCount;

    /**
     * Read from the key isTimeForNextAppointment; an absent key leaves it false.
     */
    @SerializedName("isTimeForNextAppointment")
    @Expose
    private boolean timeForNextAppointment;

    public int getAppointmentCount() {
        return appointmentCount;
    }

    public int getDependentAccessRequestCount() {
        return dependentAccessRequestCount;
    }

    public int getTotalInboxCount() {
        return totalInboxCount;
    }

    public int getUnreadInboxCount() {
        return unreadInboxCount;
    }

    public boolean isTimeForNextAppointment() {
        return timeForNextAppointment;
    }

}
