/*
 * Holds a short record of one visit as it appears in report lists: names, date, disposition,
 * completion flag, schedule, end reason and specialty, all filled by Gson. The date arrives as a
 * string of epoch milliseconds and is parsed again on every call to getDate or getRawDate rather
 * than being cached.
 */
package com.taldavo.sdk.internal.entity.visit;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.provider.ProviderType;
import com.taldavo.sdk.entity.visit.VisitReport;
import com.taldavo.sdk.entity.visit.VisitSchedule;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.provider.ProviderTypeImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.TimeZone;

/**
 * {@link VisitReport} implementation.
 */
public class VisitReportImpl extends AbsHashableEntity implements VisitReport {

    public static final AbsParcelableEntity.ParcelableCreator<VisitReportImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(VisitReportImpl.class);

    @Expose
    @SerializedName("providerName")
    private String providerName;

    @Expose
    @SerializedName("memberName")
    private String memberName;

    @Expose
    @SerializedName("memberProxyName")
    private String memberProxyName;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("disposition")
    private String disposition;

    @Expose
    @SerializedName("completed")
    private boolean completed;

    @Expose
    @SerializedName("schedule")
    private VisitScheduleImpl schedule;

    @Expose
    @SerializedName("endReason")
    private String endReason;

    @Expose
    @SerializedName("specialty")
    private ProviderTypeImpl specialty;

    @NonNull
    public String getConsumerName() {
        return memberName;
    }

    public String getConsumerProxyName() {
        return memberProxyName;
    }

    /**
     * Parses the value of {@code date}, which is an epoch stored as a String
     *
     * @return {@code date} parsed into an {@link SDKLocalDate}, or null if it is empty
     */
    @NonNull
    public SDKLocalDate getDate() {
        // A null or empty string gives null. Otherwise the string is parsed as epoch milliseconds
        // and placed in the device's current default time zone, so the same report can show a
        // different local date on devices set to other zones. A non-numeric string throws
        // NumberFormatException.
        return TextUtils.isEmpty(date) ? null : SDKLocalDate.fromEpochMillis(Long.parseLong(date), TimeZone.getDefault());
    }

    @NonNull
    public String getDisposition() {
        return disposition;
    }

    public String getEndReason() {
        return endReason;
    }

    @Override
    protected Object[] getHashable() {
        // Schedule, end reason and specialty are not in this list, so reports that differ only in
        // those fields produce the same hashable values; the date is included as its raw string.
        return new Object[]{providerName, memberName, memberProxyName, date, disposition, completed};
    }

    public String getProviderName() {
        return providerName;
    }

    @Override
    public long getRawDate() {
        // Returns -1 for a null or empty date and otherwise the parsed value; for example, "12345"
        // gives 12345. Unlike getDate, it keeps the raw epoch value and applies no time zone.
        return TextUtils.isEmpty(date) ? -1 : Long.parseLong(date);
    }

    @Nullable
    @Override
    public VisitSchedule getSchedule() {
        return schedule;
    }

    public ProviderType getSpecialty() {
        return specialty;
    }

    public boolean isCompleted() {
        return completed;
    }
}
