/*
 * Agenda follow-up entry read from JSON, mostly plain string getters. getCreatedDate turns the
 * epoch-millisecond string into an SDKLocalDate in the device's default time zone.
 */
package com.taldavo.sdk.internal.entity.visit;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.TimeZone;

public class AgendaItemFollowUpImpl extends AbsIdEntity implements Parcelable {

    public static final AbsParcelableEntity.ParcelableCreator<AgendaItemFollowUpImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(AgendaItemFollowUpImpl.class);

    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("frequency")
    @Expose
    private String frequency;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("isRecurring")
    @Expose
    private boolean recurring;

    public SDKLocalDate getCreatedDate() {
        // TextUtils.isEmpty covers both null and "", so a missing date yields null rather than a
        // parse error.
        if (TextUtils.isEmpty(createdDate)) {
            return null;
        }
        // Long.valueOf throws NumberFormatException on non-numeric text; the day is judged in the
        // default zone, so one millisecond value can map to different dates on devices set to
        // different zones.
        return SDKLocalDate.fromEpochMillis(Long.valueOf(createdDate), TimeZone.getDefault());
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getFrequency() {
        return frequency;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public boolean isRecurring() {
        return recurring;
    }
}
