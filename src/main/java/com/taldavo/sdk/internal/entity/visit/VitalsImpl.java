/*
 * Vital signs that can be set field by field; the class supplies its field values to the
 * AbsHashableEntity base through getHashable. Every measurement is boxed so unset values stay
 * null, which lets isEmpty tell a blank record from one holding zeros. Weight and height each have
 * major and minor parts, alongside the single weight value.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.visit.Vitals;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VitalsImpl extends AbsHashableEntity implements Vitals {

    public static final AbsParcelableEntity.ParcelableCreator<VitalsImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(VitalsImpl.class);

    @Expose
    @SerializedName("systolic")
    private Integer systolic;

    @Expose
    @SerializedName("diastolic")
    private Integer diastolic;

    @Expose
    @SerializedName("temperature")
    private Double temperature;

    @Expose
    @SerializedName("weight")
    private Double weight;

    /**
     * Paired with weightMinor; both are stored as given, with no conversion between the parts or
     * into weight.
     */
    @Expose
    @SerializedName("weightMajor")
    private Integer weightMajor;

    @Expose
    @SerializedName("weightMinor")
    private Integer weightMinor;

    @Expose
    @SerializedName("heightMajor")
    private Integer heightMajor;

    @Expose
    @SerializedName("heightMinor")
    private Integer heightMinor;

    @Override
    public Integer getDiastolic() {
        return diastolic;
    }

    /**
     * Lists all eight measurements. A field added to the class must also be added here, or two
     * records that differ only in that field produce equal arrays.
     */
    @Override
    protected Object[] getHashable() {
        return new Object[] {
                weight,
                temperature,
                diastolic,
                systolic,
                weightMajor,
                weightMinor,
                heightMajor,
                heightMinor
        };
    }

    @Override
    public Integer getHeightMajor() {
        return heightMajor;
    }

    @Override
    public Integer getHeightMinor() {
        return heightMinor;
    }

    @Override
    public Integer getSystolic() {
        return systolic;
    }

    @Override
    public Double getTemperature() {
        return temperature;
    }

    @Override
    public Double getWeight() {
        return weight;
    }

    @Override
    public Integer getWeightMajor() {
        return weightMajor;
    }

    @Override
    public Integer getWeightMinor() {
        return weightMinor;
    }

    /**
     * True only when all eight fields are null. A value of 0 counts as set, so a record with
     * systolic 0 is not empty.
     */
    public boolean isEmpty() {
        return null == systolic && null == diastolic && null == weight && null == temperature &&
                null == weightMajor && null == weightMinor && null == heightMajor && null == heightMinor;
    }

    public void setDiastolic(final @NonNull Integer diastolic) {
        this.diastolic = diastolic;
    }

    public void setHeightMajor(final @NonNull Integer heightMajor) {
        this.heightMajor = heightMajor;
    }

    public void setHeightMinor(final @NonNull Integer heightMinor) {
        this.heightMinor = heightMinor;
    }

    public void setSystolic(final @NonNull Integer systolic) {
        this.systolic = systolic;
    }

    public void setTemperature(final @NonNull Double temperature) {
        this.temperature = temperature;
    }

    public void setWeight(final @NonNull Double weight) {
        this.weight = weight;
    }

    public void setWeightMajor(final @NonNull Integer weightMajor) {
        this.weightMajor = weightMajor;
    }

    public void setWeightMinor(final @NonNull Integer weightMinor) {
        this.weightMinor = weightMinor;
    }
}
