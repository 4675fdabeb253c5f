package com.taldavo.sdk.internal.appointment;

import app.ui.resources.AWSDK;
import app.ui.resources.manager.ConsumerPharmacyManager;

/**
 * The service behind {@link ConsumerPharmacyManager}: the consumer's pharmacies.
 */
public class ConsumerPharmacyServiceImpl extends BaseApi implements ConsumerPharmacyManager {

    public ConsumerPharmacyServiceImpl(final AWSDK sdk) {
        super(sdk);
    }
}
