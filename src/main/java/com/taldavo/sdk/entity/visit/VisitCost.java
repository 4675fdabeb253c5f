package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.SDKResponseSuggestion;

/**
 * Object representing a visit cost estimate
 */
public interface VisitCost extends Parcelable {
    /**
     * Retrieves the coupon code for the patient to apply to their visit, if available
     *
     * @return coupon code, if applicable
     */
    @Nullable
    String getCouponCode();

    /**
     * Retrieves the proposed coupon code for the patient to apply to their visit, if applied, the coupon is no longer
     * proposed and becomes the 'selected' coupon.
     *
     * @return coupon code, if applicable
     */
    @Nullable
    String getProposedCouponCode();

    /**
     * Can you still edit the coupon code yet?
     *
     * @return true if the coupon code can still be added, false otherwise
     */
    boolean canApplyCouponCode();

    /**
     * Whether the cost changed with a visit transfer. A primitive, so it is never null; read it
     * alongside the Visit transfer getters, which may return null.
     */
    boolean hasCostChangedWithVisitTransfer();


    String getDeferredBillingText();

    String getDeferredBillingWrapUpText();

    @Nullable
    SDKError getEligibilityError();

    String getEligibilityRequestError();

    SDKResponseSuggestion getEligibilityRequestErrorSuggestion();

    double getExpectedConsumerCopayCost();

    double getExtensionCost();

    String getPaymentMessage();

    boolean isDeferredBillingInEffect();

    boolean isFree();
}
