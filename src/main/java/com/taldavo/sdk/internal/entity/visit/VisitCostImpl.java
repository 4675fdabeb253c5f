/*
 * Holds the cost of a visit as sent in JSON: copay and extension amounts, coupon codes,
 * eligibility check results, deferred-billing texts and several flags. Most getters return their
 * field unchanged. The raw eligibility error code is mapped to one of three reasons, and
 * getEligibilityError wraps that reason with the server's suggestion in an SDKErrorImpl, or
 * returns null when no error was reported.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.SDKResponseSuggestion;
import com.taldavo.sdk.entity.visit.VisitCost;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.entity.SDKErrorImpl;
import com.taldavo.sdk.internal.entity.SDKResponseSuggestionImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Real implementation of a {@link VisitCost}.
 */
public class VisitCostImpl extends AbsSDKEntity implements VisitCost {
    public static final AbsParcelableEntity.ParcelableCreator<VisitCostImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(VisitCostImpl.class);

    @Expose
    @SerializedName("totalCostWaived")
    private boolean totalCostWaived;

    /**
     * Parsed as a double from JSON and 0.0 when the key is absent. It is returned by
     * getExpectedConsumerCopayCost, so the interface says consumer where the JSON says member.
     */
    @Expose
    @SerializedName("expectedMemberCopayCost")
    private double expectedMemberCopayCost;

    @Expose
    @SerializedName("extensionCost")
    private double extensionCost;

    @Expose
    @SerializedName("couponCode")
    private String couponCode;

    @Expose
    @SerializedName("proposedCouponCode")
    private String proposedCouponCode;

    @Expose
    @SerializedName("eligibilityRequestStatus")
    private String eligibilityRequestStatus;

    @Expose
    @SerializedName("eligibilityRequestError")
    private String eligibilityRequestError;

    @Expose
    @SerializedName("eligibilityExceptionReason")
    private String eligibilityExceptionReason;

    @Expose
    @SerializedName("eligibilityRequestErrorSuggestion")
    private SDKResponseSuggestionImpl eligibilityRequestErrorSuggestion;

    @Expose
    @SerializedName("costCalculationStatus")
    private String costCalculationStatus;

    @Expose
    @SerializedName("deferredBillingInEffect")
    private boolean deferredBillingInEffect;

    @Expose
    @SerializedName("deferredBillingText")
    private String deferredBillingText;

    @Expose
    @SerializedName("deferredBillingWrapUpText")
    private String deferredBillingWrapUpText;

    /**
     * Returned by isFree.
     */
    @Expose
    @SerializedName("zeroCostVisit")
    private boolean zeroCostVisit;

    @Expose
    @SerializedName("paymentMessage")
    private String paymentMessage;

    @Expose
    @SerializedName("hasCostChangedWithVisitTransfer")
    private boolean hasCostChangedWithVisitTransfer;

    @Expose
    @SerializedName("canApplyCouponCode")
    private boolean canApplyCouponCode;

    public String getCostCalculationStatus() {
        return costCalculationStatus;
    }

    @Override
    public boolean canApplyCouponCode() {
        return canApplyCouponCode;
    }

    @Override
    public String getCouponCode() {
        return couponCode;
    }

    @Nullable
    @Override
    public String getDeferredBillingText() {
        return deferredBillingText;
    }

    @Nullable
    @Override
    public String getDeferredBillingWrapUpText() {
        return deferredBillingWrapUpText;
    }

    @Override
    public SDKError getEligibilityError() {
        // Builds a new SDKErrorImpl on every call. Its reason is the mapped code from
        // getEligibilityRequestError, not the raw server value.
        if (getEligibilityRequestError() != null) {
            SDKErrorImpl error = new SDKErrorImpl();
            error.setSDKErrorReason(getEligibilityRequestError());
            error.setSDKResponseSuggestion(eligibilityRequestErrorSuggestion);
            return error;
        } else {
            return null;
        }
    }

    public String getEligibilityExceptionReason() {
        return eligibilityExceptionReason;
    }

    @Override
    public String getEligibilityRequestError() {

        // Maps the raw code: null stays null, either inaccurate-subscriber code becomes
        // VALIDATION_BAD_ELIG_INFO, CONNECTION_TIMEOUT passes through, and every other value falls
        // through to VALIDATION_ELIG_EXCEPTION. For example,
        // "INACCURATE_DEPENDENT_SUBSCRIBER_INFO" gives "VALIDATION_BAD_ELIG_INFO", while
        // "PAYER_DOWN" gives "VALIDATION_ELIG_EXCEPTION".
        if (eligibilityRequestError == null) {
            return null;
        } else if ("INACCURATE_PRIMARY_SUBSCRIBER_INFO".equals(eligibilityRequestError)
                || "INACCURATE_DEPENDENT_SUBSCRIBER_INFO".equals(eligibilityRequestError)) {
            return "VALIDATION_BAD_ELIG_INFO";
        } else if ("CONNECTION_TIMEOUT".equals(eligibilityRequestError)) {
            return "CONNECTION_TIMEOUT";
        }

        return "VALIDATION_ELIG_EXCEPTION";
    }

    @Override
    public SDKResponseSuggestion getEligibilityRequestErrorSuggestion() {
        // Returns the server's suggestion as stored, even when getEligibilityRequestError is null.
        return eligibilityRequestErrorSuggestion;
    }

    public String getEligibilityRequestStatus() {
        return eligibilityRequestStatus;
    }

    @Override
    public double getExpectedConsumerCopayCost() {
        return expectedMemberCopayCost;
    }

    @Override
    public double getExtensionCost() {
        return extensionCost;
    }

    @Override
    public String getPaymentMessage() {
        return paymentMessage;
    }

    @Override
    public String getProposedCouponCode() {
        return proposedCouponCode;
    }

    @Override
    public boolean hasCostChangedWithVisitTransfer() {
        return hasCostChangedWithVisitTransfer;
    }

    @Override
    public boolean isDeferredBillingInEffect() {
        return deferredBillingInEffect;
    }

    @Override
    public boolean isFree() {
        return zeroCostVisit;
    }

}
