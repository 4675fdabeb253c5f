package com.taldavo.sdk.internal.appointment;

import app.ui.resources.AWSDK;
import app.ui.resources.manager.PracticeProvidersManager;

/**
 * The service behind {@link PracticeProvidersManager}: the practices and their providers.
 */
public class PracticeProvidersServiceImpl extends BaseApi implements PracticeProvidersManager {

    public PracticeProvidersServiceImpl(final AWSDK sdk) {
        super(sdk);
    }
}
