package com.taldavo.sdk.internal.util;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.visit.VisitReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a visit report's date for use in a downloaded report's file name.
 */
public final class VisitReportDates {

    /**
     * The report's raw date (epoch milliseconds) as yyyy-MM-dd in the device's time zone, for
     * example "2024-03-05".
     */
    @NonNull
    public static String getReportDate(@NonNull final VisitReport visitReport) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(visitReport.getRawDate()));
    }
}
