package com.taldavo.sdk.internal.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date formats the server reads and writes.
 */
public final class DateFormatter {

    private static final String TAG = DateFormatter.class.getName();
    /**
     * Date and time with zone offset, as the server reads and writes it: 2024-05-01T14:30:00+0200.
     */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * The date and time in the given zone, in the server's date-time format.
     */
    public static String formatDate(@NonNull final Date date, @NonNull final TimeZone timeZone) {
        final SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US);
        format.setTimeZone(timeZone);
        return format.format(date);
    }

    /**
     * The day of the date in the device's zone: 2024-05-01.
     */
    public static String format(@NonNull final Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }

    /**
     * Reads a date-time in the server's format; text in another form gives null.
     */
    @Nullable
    public static Date parseDate(@NonNull final String date) {
        try {
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).parse(date);
        } catch (ParseException e) {
            SdkLog.w(TAG, "cannot parse date " + date);
            return null;
        }
    }
}
