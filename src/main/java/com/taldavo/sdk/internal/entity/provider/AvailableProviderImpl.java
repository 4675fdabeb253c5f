/*
 * Holds one provider from an availability response with the appointment slots that provider
 * offers, both filled from JSON by Gson using the keys on its fields. The slots are kept as
 * strings and are turned into Date objects only when read. The CREATOR lets an instance travel in
 * a Parcel.
 */
package com.taldavo.sdk.internal.entity.provider;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.provider.ProviderInfo;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.util.DateFormatter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An available provider with its appointment time slots.
 */
public class AvailableProviderImpl extends AbsSDKEntity implements Parcelable {

    @Expose
    @SerializedName("providerSearchResult")
    private ProviderInfoImpl providerInfo;

    @Expose
    @SerializedName("availableAppointmentTimeSlots")
    private List<String> availableTimeSlots;

    @NonNull
    public List<Date> getAvailableAppointmentTimeSlots() {
        // A fresh list is built on each call, so changes a caller makes to it never reach the
        // stored slot strings.
        final List<Date> avail = new ArrayList<>();
        for (String timeSlot : availableTimeSlots) {
            avail.add(DateFormatter.parseDate(timeSlot));
        }
        return avail;
    }

    @NonNull
    public ProviderInfo getProviderInfo() {
        return providerInfo;
    }

    public static final AbsParcelableEntity.ParcelableCreator<AvailableProviderImpl> CREATOR = new
        AbsParcelableEntity.ParcelableCreator<>(AvailableProviderImpl.class);
}
