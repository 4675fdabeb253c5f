/*
 * Holds a consumer's health summary read by Gson: allergies, diagnoses, prescriptions and
 * procedures. The getters widen each stored list to List<Object> through a wildcard cast.
 */
package com.taldavo.sdk.internal.entity.consumer;

import com.taldavo.sdk.entity.consumer.HealthSummary;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.entity.health.HealthSummaryPrescriptionRecordImpl;
import com.taldavo.sdk.internal.entity.health.HealthSummaryRecordImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthSummaryImpl extends AbsSDKEntity implements HealthSummary {

    public static final AbsParcelableEntity.ParcelableCreator<HealthSummaryImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(HealthSummaryImpl.class);

    @SerializedName("allergies")
    @Expose
    private List<HealthSummaryRecordImpl> allergies;

    @SerializedName("diagnoses")
    @Expose
    private List<HealthSummaryRecordImpl> diagnoses;

    /**
     * Uses a prescription record type, while the other three lists use the general record type.
     */
    @SerializedName("prescriptions")
    @Expose
    private List<HealthSummaryPrescriptionRecordImpl> prescriptions;

    @SerializedName("procedures")
    @Expose
    private List<HealthSummaryRecordImpl> procedures;

    /**
     * Returns the stored list object itself, not a copy, and null when the JSON had no allergies;
     * the same holds for the three getters below.
     */
    public List<Object> getAllergies() {
        //HACK: can't cast to List<Object> directly
        return (List<Object>)((List<?>)allergies);
    }

    public List<Object> getDiagnoses() {
        return (List<Object>)(List<?>)diagnoses;
    }

    public List<Object> getPrescriptions() {
        return (List<Object>)(List<?>)prescriptions;
    }

    public List<Object> getProcedures() {
        return (List<Object>)(List<?>)procedures;
    }

}
