/*
 * Read-only prescription record filled from JSON by Gson and carried across Parcels; it holds the
 * instructions, amounts and flags for one prescribed item. Name and description are not stored
 * here but delegated to the nested term object. The creation date arrives as a string and is
 * converted on demand.
 */
package com.taldavo.sdk.internal.entity.visit;

import android.text.TextUtils;

import com.taldavo.sdk.entity.NamedSDKEntity;
import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.health.TermImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitRxImpl extends AbsIdEntity implements NamedSDKEntity {

    public static final AbsParcelableEntity.ParcelableCreator<VisitRxImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(VisitRxImpl.class);

    /**
     * Source for getName and getDescription. Both dereference it, so on a record without a term
     * those getters throw NullPointerException.
     */
    @Expose
    @SerializedName("term")
    private TermImpl term;

    @Expose
    @SerializedName("addlInstr")
    private String addlInstr;

    /**
     * Kept as the raw JSON string; getCreateDate parses it on every call.
     */
    @Expose
    @SerializedName("createDate")
    private String createDate;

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
    @SerializedName("pharmacyNote")
    private String pharmacyNote;

    @Expose
    @SerializedName("quantity")
    private String quantity;

    /**
     * Primitive, so a missing key leaves 0 rather than null.
     */
    @Expose
    @SerializedName("refills")
    private int refills;

    @Expose
    @SerializedName("measurementUnitQualifier")
    private String measurementUnitQualifier;

    @Expose
    @SerializedName("hasBeenReported")
    private boolean hasBeenReported;

    @Expose
    @SerializedName("rxInstructions")
    private String rxInstructions;


    public String getAddlInstr() {
        return addlInstr;
    }

    /**
     * Returns null when createDate is null or empty. Otherwise it parses the string as decimal
     * epoch milliseconds: for example, "1000" becomes 1000L and is passed to fromEpochMillisUtc. A
     * non-numeric string makes Long.valueOf throw NumberFormatException.
     */
    public SDKLocalDate getCreateDate() {
        if (TextUtils.isEmpty(createDate)) {
            return null;
        }
        return SDKLocalDate.fromEpochMillisUtc(Long.valueOf(createDate));
    }

    public String getDescription() {
        return term.getDescription();
    }

    public String getDosage() {
        return dosage;
    }

    public String getDuration() {
        return duration;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getMeasurementUnitQualifier() {
        return measurementUnitQualifier;
    }

    public boolean isDispenseAsWritten() {
        return dispenseAsWritten;
    }

    public boolean isAsNeeded() {
        return asNeeded;
    }

    public boolean isHasBeenReported() {
        return hasBeenReported;
    }

    public boolean isStopWhenDirected() {
        return stopWhenDirected;
    }

    /**
     * Satisfies NamedSDKEntity by reading the name from term rather than from a field of its own.
     */
    @Override
    public String getName() {
        return term.getName();
    }

    public String getPharmacyNote() {
        return pharmacyNote;
    }

    public String getQuantity() {
        return quantity;
    }

    public int getRefills() {
        return refills;
    }

    public String getRxInstructions() {
        return rxInstructions;
    }
}
