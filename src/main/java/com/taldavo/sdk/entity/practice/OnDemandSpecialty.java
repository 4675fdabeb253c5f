/*
 * Parcelable on-demand specialty reporting provider availability and which intake sections
 * (allergies, conditions, medications, vitals) are enabled.
 */
package com.taldavo.sdk.entity.practice;

import android.os.Parcelable;

/**
 * Represents a provider on demand specialty
 */
public interface OnDemandSpecialty extends Parcelable {

    boolean areProvidersAvailable();

    boolean isIntakeAllergiesEnabled();

    boolean isIntakeConditionEnabled();

    boolean isIntakeMedicationsEnabled();

    boolean isIntakeVitalsEnabled();
}
