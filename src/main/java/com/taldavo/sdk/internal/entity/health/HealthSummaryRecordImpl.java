package com.taldavo.sdk.internal.entity.health;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.NamedSDKEntity;
import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.TimeZone;

/**
 * This class implements Record for Health Summary Data like allergies, prescriptions, conditions and Medications
 */
public class HealthSummaryRecordImpl extends AbsHashableEntity implements NamedSDKEntity {
    @SuppressWarnings("WeakerAccess")
    public static final AbsParcelableEntity.ParcelableCreator<HealthSummaryRecordImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(HealthSummaryRecordImpl.class);

    @Expose
    @SerializedName("selfReported")
    private boolean selfReported;

    @Expose
    @SerializedName("firstOccurrence")
    private String firstOccurrence;

    @Expose
    @SerializedName("lastOccurrence")
    private String lastOccurrence;

    @Expose
    @SerializedName("term")
    private TermImpl term;

    /**
     * Method used to get the description of the recorded data such as allergies,
     * prescriptions, conditions and Medications
     *
     * @return description of the recorded data such as allergies,
     * prescriptions, conditions and Medications
     */
    @NonNull
    public String getDescription() {
        // Delegates to term; a record without a term throws NullPointerException here and in
        // getName.
        return term.getDescription();
    }

    /**
     * Method used to get date of first occurrence of entered Health Summary
     *
     * @return date of first occurrence of entered Health Summary
     */
    @NonNull
    public SDKLocalDate getFirstOccurrence() {
        // firstOccurrence holds epoch milliseconds as a decimal string. Null or empty gives null.
        // Non-numeric text makes Long.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(this.firstOccurrence)) {
            return null;
        } else {
            // Converted in the device's default time zone, so one stored instant can fall on
            // different local dates on different devices.
            return SDKLocalDate.fromEpochMillis(Long.valueOf(firstOccurrence), TimeZone.getDefault());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object[] getHashable() {
        // term counts through its own equality, alongside both raw occurrence strings.
        return new Object[]{firstOccurrence, lastOccurrence, selfReported, term};
    }

    /**
     * Method used to get date of last occurrence of entered Health Summary
     *
     * @return date of last occurrence of entered Health Summary
     */
    @NonNull
    public SDKLocalDate getLastOccurrence() {
        if (TextUtils.isEmpty(this.lastOccurrence)) {
            return null;
        } else {
            // Same parsing and default-zone rule as getFirstOccurrence.
            return SDKLocalDate.fromEpochMillis(Long.valueOf(lastOccurrence), TimeZone.getDefault());
        }
    }

    @Override
    public String getName() {
        return term.getName();
    }

    /**
     * Returns whether the occurrence is self reported or not
     *
     * @return the selfReported
     */
    public boolean isSelfReported() {
        return selfReported;
    }

}
