/*
 * Carries the on-demand specialty flags read from JSON: whether providers are available and which
 * intake steps are switched on, for condition, allergies, medications and vitals. Each getter
 * returns its flag unchanged.
 */
package com.taldavo.sdk.internal.entity.practice;

import com.taldavo.sdk.entity.practice.OnDemandSpecialty;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnDemandSpecialtyImpl extends AbsIdEntity implements OnDemandSpecialty {

    /**
     * Android looks up CREATOR by name to rebuild the object from a Parcel; the generic creator is
     * told which class to build.
     */
    public static final AbsParcelableEntity.ParcelableCreator<OnDemandSpecialtyImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(OnDemandSpecialtyImpl.class);

    /**
     * All five flags are primitives, so a key missing from the JSON reads as false rather than as
     * unknown.
     */
    @Expose
    @SerializedName("intakeConditionEnabled")
    private boolean intakeConditionEnabled;

    @Expose
    @SerializedName("intakeAllergiesEnabled")
    private boolean intakeAllergiesEnabled;

    @Expose
    @SerializedName("intakeMedicationsEnabled")
    private boolean intakeMedicationsEnabled;

    @Expose
    @SerializedName("intakeVitalsEnabled")
    private boolean intakeVitalsEnabled;

    @Expose
    @SerializedName("providersAvailable")
    private boolean providersAvailable;

    @Override
    public boolean areProvidersAvailable() {
        return providersAvailable;
    }

    @Override
    public boolean isIntakeAllergiesEnabled() {
        return intakeAllergiesEnabled;
    }

    @Override
    public boolean isIntakeConditionEnabled() {
        return intakeConditionEnabled;
    }

    @Override
    public boolean isIntakeMedicationsEnabled() {
        return intakeMedicationsEnabled;
    }

    @Override
    public boolean isIntakeVitalsEnabled() {
        return intakeVitalsEnabled;
    }
}
