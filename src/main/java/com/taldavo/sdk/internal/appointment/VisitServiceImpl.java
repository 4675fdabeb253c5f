package com.taldavo.sdk.internal.appointment;

import app.ui.resources.AWSDK;
import app.ui.resources.manager.VisitManager;

/**
 * The service behind {@link VisitManager}: the consumer's visits.
 */
public class VisitServiceImpl extends BaseApi implements VisitManager {

    public VisitServiceImpl(final AWSDK sdk) {
        super(sdk);
    }
}
