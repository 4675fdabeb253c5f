package com.taldavo.sdk.internal.entity.health;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.NamedSDKEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Record class that comprises a consumer's prescription summary record data
 */
public class HealthSummaryPrescriptionRecordImpl extends HealthSummaryRecordImpl implements NamedSDKEntity {

    @SuppressWarnings("WeakerAccess")
    public static final AbsParcelableEntity.ParcelableCreator<HealthSummaryPrescriptionRecordImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(HealthSummaryPrescriptionRecordImpl.class);

    /**
     * Booleans missing from the JSON stay false, so absent and explicitly false cannot be told
     * apart.
     */
    @Expose
    @SerializedName("dispenseAsWritten")
    private boolean dispenseAsWritten;

    @Expose
    @SerializedName("asNeeded")
    private boolean asNeeded;

    @Expose
    @SerializedName("stopWhenDirected")
    private boolean stopWhenDirected;

    @Expose
    @SerializedName("dosage")
    private String dosage;

    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("frequency")
    private String frequency;

    @Expose
    @SerializedName("instructions")
    private String instructions;

    @Expose
    @SerializedName("quantityToDispense")
    private String quantityToDispense;

    /**
     * A primitive int, so a missing JSON value reads as 0, the same as zero refills.
     */
    @Expose
    @SerializedName("refillTotal")
    private int refillTotal;

    @Expose
    @SerializedName("measurementUnitQualifier")
    private String measurementUnitQualifier;

    @Expose
    @SerializedName("prescribedBy")
    private String prescribedBy;

    /**
     * Get the dosage of entered {@link HealthSummaryPrescriptionRecordImpl}
     *
     * @return dosage of entered {@link HealthSummaryPrescriptionRecordImpl}
     */
    @NonNull
    public String getDosage() {
        // A null from the JSON becomes an empty string so the @NonNull return holds; every String
        // getter in this class follows the same rule.
        return dosage == null ? "" : dosage;
    }

    /**
     * Get the duration of entered {@link HealthSummaryPrescriptionRecordImpl}
     *
     * @return duration of entered {@link HealthSummaryPrescriptionRecordImpl}
     */
    @NonNull
    public String getDuration() {
        return duration == null ? "" : duration;
    }

    /**
     * Get the frequency of entered {@link HealthSummaryPrescriptionRecordImpl}
     *
     * @return frequency of entered {@link HealthSummaryPrescriptionRecordImpl}
     */
    @NonNull
    public String getFrequency() {
        return frequency == null ? "" : frequency;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object[] getHashable() {
        // The inherited term, occurrence dates and selfReported flag come first, as one nested
        // array. Raw fields go in, nulls included, not the empty strings the getters return.
        return new Object[]{super.getHashable(), dispenseAsWritten, asNeeded, stopWhenDirected, dosage, duration,
                frequency, instructions, quantityToDispense, refillTotal, measurementUnitQualifier,
                prescribedBy};
    }

    /**
     * Get the instructions of entered {@link HealthSummaryPrescriptionRecordImpl}
     *
     * @return instructions of entered {@link HealthSummaryPrescriptionRecordImpl}
     */
    @NonNull
    public String getInstructions() {
        return instructions == null ? "" : instructions;
    }

    /**
     * Get the measurement unit qualifier of entered {@link HealthSummaryPrescriptionRecordImpl}
     *
     * @return measurement unit qualifier of entered {@link HealthSummaryPrescriptionRecordImpl}
     */
    @NonNull
    public String getMeasurementUnitQualifier() {
        return measurementUnitQualifier == null ? "" : measurementUnitQualifier;
    }

    /**
     * Get the prescribedBy of entered {@link HealthSummaryPrescriptionRecordImpl}
     *
     * @return prescribedBy of entered {@link HealthSummaryPrescriptionRecordImpl}
     */
    @NonNull
    public String getPrescribedBy() {
        return prescribedBy == null ? "" : prescribedBy;
    }

    /**
     * Get the quantity of entered {@link HealthSummaryPrescriptionRecordImpl}
     *
     * @return quantity of entered {@link HealthSummaryPrescriptionRecordImpl}
     */
    @NonNull
    public String getQuantity() {
        // Exposes quantityToDispense under the shorter name; empty string when null.
        return quantityToDispense == null ? "" : quantityToDispense;
    }

    /**
     * Returns the count to refill prescription
     *
     * @return the refillTotal
     */
    public int getRefillTotal() {
        return refillTotal;
    }

    /**
     * Get the indication about whether the {@link HealthSummaryPrescriptionRecordImpl} is as needed or not
     *
     * @return boolean - true if asNeeded else false
     */
    public boolean isAsNeeded() {
        return asNeeded;
    }

    /**
     * Get the indication about whether the {@link HealthSummaryPrescriptionRecordImpl} is Dispense As Written or not
     *
     * @return boolean - true if {@link HealthSummaryPrescriptionRecordImpl} is Dispense As written else false
     */
    public boolean isDispenseAsWritten() {
        return dispenseAsWritten;
    }

    /**
     * @return boolean - true if {@link HealthSummaryPrescriptionRecordImpl} is stop when directed
     */
    public boolean isStopWhenDirected() {
        return stopWhenDirected;
    }
}
