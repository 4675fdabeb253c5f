package com.taldavo.sdk.internal.appointment;

import app.ui.resources.AWSDK;
import app.ui.resources.manager.ConsumerPaymentManager;

/**
 * The service behind {@link ConsumerPaymentManager}: the consumer's payment methods.
 */
public class ConsumerPaymentServiceImpl extends BaseApi implements ConsumerPaymentManager {

    public ConsumerPaymentServiceImpl(final AWSDK sdk) {
        super(sdk);
    }
}
