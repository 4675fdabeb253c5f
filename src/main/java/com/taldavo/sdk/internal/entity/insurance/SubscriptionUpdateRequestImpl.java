package com.taldavo.sdk.internal.entity.insurance;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.insurance.Subscription;
import com.taldavo.sdk.entity.insurance.SubscriptionUpdateRequest;
import com.taldavo.sdk.entity.visit.VisitContext;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of {@link SubscriptionUpdateRequest}.
 */
public class SubscriptionUpdateRequestImpl extends AbsParcelableEntity implements SubscriptionUpdateRequest {
    @SuppressWarnings("WeakerAccess")
    public static final AbsParcelableEntity.ParcelableCreator<SubscriptionUpdateRequestImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(SubscriptionUpdateRequestImpl.class);

    /**
     * Declared as the interface, but getSubscription only ever creates a SubscriptionImpl.
     */
    @Expose
    @SerializedName("subscription")
    private Subscription subscription;

    private boolean eligibilityChecksIgnored = false;

    @Expose
    @SerializedName("consumer")
    private final Consumer consumer;

    @Expose
    @SerializedName("visitContext")
    private VisitContext visitContext;

    /**
     * Instantiates a new subscription update request for the given consumer and visit context,
     * with eligibility checks ignored
     */
    public SubscriptionUpdateRequestImpl(Consumer consumer, VisitContext visitContext) {
        // This constructor always ignores eligibility checks; the other constructor leaves
        // visitContext null.
        this.consumer = consumer;
        this.visitContext = visitContext;
        this.eligibilityChecksIgnored = true;
    }

    /**
     * Instantiates a new instance of subscription update request, with provided consumer and eligibility checks behavior
     *
     * @param consumer                the consumer
     * @param eligibilityChecksIgnored indicator to ignore eligibility checks
     */
    public SubscriptionUpdateRequestImpl(Consumer consumer, boolean eligibilityChecksIgnored) {
        this.consumer = consumer;
        this.eligibilityChecksIgnored = eligibilityChecksIgnored;
    }

    @NonNull
    @Override
    public Consumer getConsumer() {
        return consumer;
    }

    @NonNull
    @Override
    public Subscription getSubscription() {
        // Created on first access and kept, so callers fill in the returned subscription in place.
        // A fresh SubscriptionImpl starts out clear.
        if (subscription == null) {
            subscription = new SubscriptionImpl();
        }
        return subscription;
    }

    public VisitContext getVisitContext() {
        return visitContext;
    }

    @Override
    public boolean ignoreEligibilityChecks() {
        return eligibilityChecksIgnored;
    }

    /**
     * Sets ignore eligibility checks.
     *
     * @param ignoreEligibilityChecks the ignore eligibility checks
     */
    public void setIgnoreEligibilityChecks(boolean ignoreEligibilityChecks) {
        // Overrides whatever either constructor chose.
        this.eligibilityChecksIgnored = ignoreEligibilityChecks;
    }
}
