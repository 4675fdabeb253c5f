package com.taldavo.sdk.entity;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A date with no timezone or time information. Allows for date manipulation without worrying about time or timezones.
 */
public class SDKLocalDate extends AbsHashableEntity {
    /**
     * Parcelable requires a public static CREATOR to rebuild instances from a Parcel.
     */
    public static final AbsParcelableEntity.ParcelableCreator<SDKLocalDate> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(SDKLocalDate.class);

    @Expose
    private int year;

    /**
     * Month is 1-based, 1 for January; every Calendar conversion shifts it by one.
     */
    @Expose
    private int month;

    @Expose
    private int day;

    /**
     * Stores the values unchecked, so call isValid before relying on them.
     */
    public SDKLocalDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    private int daysInMonth() {
        // Calendar months are 0-based, so month 2 with year 2024 gives February and a maximum of
        // 29.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month - 1, 1);
        return gregorianCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Creates an {@link SDKLocalDate} from the milliseconds from epoch at UTC time.
     *
     * @param utcMillis the UTC milliseconds from epoch.
     * @return the SDKLocalDate representing the milliseconds from epoch.
     */
    @NonNull
    public static SDKLocalDate fromEpochMillisUtc(long utcMillis) {
        return fromEpochMillis(utcMillis, TimeZone.getTimeZone("UTC"));
    }

    /**
     * Creates an {@link SDKLocalDate} from the milliseconds from epoch at given timezone.
     *
     * @param millis   the milliseconds from epoch at timezone
     * @param timeZone the timezone associated with the given milliseconds
     * @return the SDKLocalDate representing the milliseconds from epoch.
     */
    @NonNull
    public static SDKLocalDate fromEpochMillis(long millis, @NonNull TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(millis);
        return fromCalendar(calendar);
    }

    /**
     * Creates an {@link SDKLocalDate} from the provided {@link Calendar}.
     *
     * @param calendar the Calendar to extract the year, month and day from.
     * @return the SDKLocalDate containing the year, month and day from the Calendar.
     */
    public static SDKLocalDate fromCalendar(@NonNull Calendar calendar) {
        // Calendar.MONTH is 0-based; adding 1 gives this class's 1-based month.
        return calendar != null ? new SDKLocalDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)) : null;
    }

    /**
     * Validates the date.
     *
     * @return {@code true} if the date is valid, {@code false} if it is not.
     */
    public boolean isValid() {
        // Only a four-digit year passes: 999 and 10000 fail, 2024 passes.
        boolean yearIsValid = Integer.valueOf(year).toString().length() == 4;

        int monthLength = Integer.valueOf(month).toString().length();
        boolean monthIsValid = monthLength >= 1 && monthLength <= 2 && (month >= 1 && month <= 12);

        // With an invalid month, 31 stands in so daysInMonth never sees it; the result is false
        // anyway.
        int maxDayValue = monthIsValid ? daysInMonth() : 31;
        int dayLength = Integer.valueOf(day).toString().length();
        boolean dayIsValid = dayLength >= 1 && dayLength <= 2 && (day >= 1 && day <= maxDayValue);

        return yearIsValid && monthIsValid && dayIsValid;
    }

    /**
     * Converts the {@link SDKLocalDate} to the UTC date.
     *
     * @return the UTC date.
     */
    @NonNull
    public Date toDate() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        // Calendar is lenient by default, so an out-of-range day such as 2-31 rolls into the next
        // month; check isValid first.
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTime();
    }

    @Override
    protected Object[] getHashable() {
        return new Object[]{day, month, year};
    }

    /**
     * DefaultLocale is suppressed, so %02d formats with the default locale.
     */
    @SuppressLint("DefaultLocale")
    @NonNull
    @Override
    public String toString() {
        // Month and day are padded to two digits but the year is not: 2024, 3, 5 gives
        // "2024-03-05".
        return year + "-"
                + String.format("%02d", month) + "-"
                + String.format("%02d", day);
    }
}
