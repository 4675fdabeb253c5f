package com.taldavo.sdk.internal.appointment;

import app.ui.resources.AWSDK;
import app.ui.resources.manager.ConsumerSubscriptionManager;

/**
 * The service behind {@link ConsumerSubscriptionManager}: the consumer's health plan subscriptions.
 */
public class ConsumerSubscriptionServiceImpl extends BaseApi implements ConsumerSubscriptionManager {

    public ConsumerSubscriptionServiceImpl(final AWSDK sdk) {
        super(sdk);
    }
}
