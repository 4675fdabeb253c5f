package com.taldavo.sdk.entity.insurance;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.NamedSDKEntity;

/**
 * A health plan (insurance) that a subscription belongs to.
 */
public interface HealthPlan extends NamedSDKEntity, Parcelable {

    /**
     * @return the payer information of this plan
     */
    @NonNull
    PayerInfo getPayerInfo();

    /**
     * @return true if the plan has a card image
     */
    boolean hasCardImage();

    /**
     * @return true if the plan is feed controlled
     */
    boolean isFeedControlled();

    /**
     * @return true if the plan uses a subscriber suffix
     */
    boolean isUsesSuffix();
}
