/*
 * Holds one reminder choice read from JSON: the "value", "label" and "minutes" keys fill the three
 * fields, the getters return them unchanged, and CREATOR lets the object be rebuilt from a Parcel.
 */
package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.consumer.ReminderOption;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO that contains Reminder data.
 */
public class ReminderOptionImpl extends AbsSDKEntity implements ReminderOption {

    public static final AbsParcelableEntity.ParcelableCreator<ReminderOptionImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(ReminderOptionImpl.class);

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("label")
    @Expose
    private String label;

    /**
     * Primitive, so a reply without a "minutes" key leaves it at 0 rather than null.
     */
    @SerializedName("minutes")
    @Expose
    private int minutes;

    @Override
    @NonNull
    public String getValue() {
        return value;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    public int getMinutes() {
        return minutes;
    }
}
