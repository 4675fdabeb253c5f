package com.taldavo.sdk.internal.entity.provider;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.provider.EstimatedVisitCost;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Costs for a visit with a provider, read from JSON. Equality and hash code are based on the
 * values returned by getHashable().
 */
public class EstimatedVisitCostImpl extends AbsHashableEntity implements EstimatedVisitCost {

    /**
     * The cost of a visit with this provider.
     */
    @Expose
    @SerializedName("cost")
    private double cost;

    /**
     * The formatted cost of a visit with this provider.
     */
    @Expose
    @SerializedName("formattedCost")
    private String formattedCost;

    /**
     * The cost of an extension of a visit with this provider.
     */
    @Expose
    @SerializedName("extensionCost")
    private double extensionCost;

    /**
     * The formatted cost of an extension of a visit with this provider.
     */
    @Expose
    @SerializedName("formattedExtensionCost")
    private String formattedExtensionCost;

    /**
     * The currency code of the costs.
     */
    @Expose
    @SerializedName("currencyCode")
    private String currencyCode;

    /**
     * indicates whether or not deferred billing is supported for a visit with this provider.
     */
    @Expose
    @SerializedName("deferredBillingSupported")
    private boolean deferredBillingSupported;

    /**
     * This is the raw amount in the currency of getCurrencyCode(). For display, getFormattedCost()
     * gives the preformatted text taken from the JSON.
     */
    public double getCost() {
        return cost;
    }

    @NonNull
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * This is the raw extension amount. Its display text comes separately from
     * getFormattedExtensionCost().
     */
    public double getExtensionCost() {
        return extensionCost;
    }

    @NonNull
    public String getFormattedCost() {
        return formattedCost;
    }

    @NonNull
    public String getFormattedExtensionCost() {
        return formattedExtensionCost;
    }

    @Override
    protected Object[] getHashable() {
        // deferredBillingSupported is not included here. Two costs that differ only in that flag
        // are therefore equal and have the same hash.
        return new Object[]{cost, formattedCost, extensionCost, formattedExtensionCost, currencyCode};
    }

    public boolean isDeferredBillingSupported() {
        return deferredBillingSupported;
    }

    /**
     * {@link AbsParcelableEntity.ParcelableCreator} implementation used to create new instances of this class.
     */
    public static final AbsParcelableEntity.ParcelableCreator<EstimatedVisitCostImpl> CREATOR = new
            AbsParcelableEntity.ParcelableCreator<>(EstimatedVisitCostImpl.class);
}
