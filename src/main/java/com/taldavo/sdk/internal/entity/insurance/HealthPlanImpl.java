/*
 * Describes an insurance health plan as Gson maps it: a name, a qualifier, two flags and a nested
 * payer block. Most getters return the stored values directly, but hasCardImage gets its answer
 * from the links inherited from AbsIdEntity rather than from a field.
 */
package com.taldavo.sdk.internal.entity.insurance;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.insurance.HealthPlan;
import com.taldavo.sdk.entity.insurance.PayerInfo;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of {@link HealthPlan} insurance entity.
 */
public class HealthPlanImpl extends AbsIdEntity implements HealthPlan {

    @SuppressWarnings("WeakerAccess")
    public static final AbsParcelableEntity.ParcelableCreator<HealthPlanImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(HealthPlanImpl.class);

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("qualifier")
    private String qualifier;

    @Expose
    @SerializedName("usesSuffix")
    private boolean usesSuffix;

    @Expose
    @SerializedName("feedControlled")
    private boolean feedControlled;

    /**
     * Nested object read from the payerInfo key; it stays null when the JSON lacks that key, and
     * getPayerInfo passes it through unchanged.
     */
    @Expose
    @SerializedName("payerInfo")
    private PayerInfoImpl payerInfo;

    @Override
    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public PayerInfo getPayerInfo() {
        return payerInfo;
    }

    @NonNull
    public String getQualifier() {
        return qualifier;
    }

    /**
     * True when the inherited getLink lookup returns a non-null entry for the key cardImage; no
     * image data is read here.
     */
    @Override
    public boolean hasCardImage() {
        return getLink("cardImage") != null;
    }

    /**
     * Returns whether the Health Plan feed controlled or not
     *
     * @return the feedControlled
     */
    @Override
    public boolean isFeedControlled() {
        return feedControlled;
    }

    /**
     * Returns whether the Health Plan uses suffix or not
     *
     * @return the usesSuffix
     */
    @Override
    public boolean isUsesSuffix() {
        return usesSuffix;
    }
}
