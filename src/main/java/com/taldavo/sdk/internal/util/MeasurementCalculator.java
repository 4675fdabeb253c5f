package com.taldavo.sdk.internal.util;

import androidx.annotation.Nullable;

/**
 * Combines the major and minor parts of a vitals measurement into one total in major units:
 * weight in pounds and ounces (16 to the pound), height in feet and inches (12 to the foot).
 * A missing part counts as zero.
 */
public class MeasurementCalculator {

    private static final double OUNCES_PER_POUND = 16.0;
    private static final double INCHES_PER_FOOT = 12.0;

    /**
     * For example, 150 pounds and 8 ounces give 150.5.
     */
    public double totalWeight(@Nullable final Integer major, @Nullable final Integer minor) {
        return total(major, minor, OUNCES_PER_POUND);
    }

    /**
     * For example, 5 feet and 6 inches give 5.5.
     */
    public double totalHeight(@Nullable final Integer major, @Nullable final Integer minor) {
        return total(major, minor, INCHES_PER_FOOT);
    }

    private double total(final Integer major, final Integer minor, final double minorPerMajor) {
        return (major != null ? major : 0) + (minor != null ? minor : 0) / minorPerMajor;
    }
}
