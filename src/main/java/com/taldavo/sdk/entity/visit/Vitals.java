package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Interface for vitals
 */
public interface Vitals extends Parcelable {
    /**
     * Weight
     *
     * @return weight
     */
    @Nullable
    Double getWeight();

    /**
     * Temperature
     *
     * @return temperature
     */
    @Nullable
    Double getTemperature();

    /**
     * Gets enclosing systolic blood pressure component
     *
     * @return systolic
     */
    @Nullable
    Integer getSystolic();

    /**
     * Gets enclosing diastolic blood pressure component
     *
     * @return diastolic
     */
    @Nullable
    Integer getDiastolic();

    /**
     * Gets major numerical part of weight (e.g. 81 (lbs) 7 (oz) -> 81 is the major component)
     *
     * @return major component of weight or null if not provided
     */
    @Nullable
    Integer getWeightMajor();

    /**
     * Gets minor numerical part of weight (e.g. 81 (lbs) 7 (oz) -> 7 is the minor component)
     *
     * @return minor component of weight or null if not provided
     */
    @Nullable
    Integer getWeightMinor();

    /**
     * Gets major numerical part of height (e.g 70 (inches) -> 70 is the major component)
     *
     * @return major component of height or null if not provided
     */
    @Nullable
    Integer getHeightMajor();
    /**
     * Gets minor numerical part of height (e.g 5 (feet) 10 (inches) 6 (eighths) -> 10 is the minor component)
     *
     * @return minor component of height or null if not provided
     */
    @Nullable
    Integer getHeightMinor();
}
