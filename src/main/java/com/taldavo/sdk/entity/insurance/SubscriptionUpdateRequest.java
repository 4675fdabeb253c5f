package com.taldavo.sdk.entity.insurance;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.consumer.Consumer;

/**
 * Represents a request to update subscription information for a consumer
 */
public interface SubscriptionUpdateRequest extends Parcelable {
    /**
     * The subscriber's consumer instance
     * @return the consumer who's subscription needs updating
     */
    @NonNull
    Consumer getConsumer();

    /**
     * The updates to make on the subscription
     * @return a subscription with data to be applied to the patient's subscriptions
     */
    @NonNull
    Subscription getSubscription();

    /**
     * Indicates if the service should ignore data checks against the insurance company.
     * Caution: Setting this to true may result in improper entry of subscriber information...
     * @return true if the service should not perform its criteria checks on the patient's
     * subscription, false if the service should
     */
    boolean ignoreEligibilityChecks();
}
