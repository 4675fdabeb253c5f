package com.taldavo.sdk.internal.appointment;

import app.ui.resources.AWSDK;
import app.ui.resources.manager.SecureMessageManager;

/**
 * The service behind {@link SecureMessageManager}: the consumer's secure messages.
 */
public class SecureMessageServiceImpl extends BaseApi implements SecureMessageManager {

    public SecureMessageServiceImpl(final AWSDK sdk) {
        super(sdk);
    }
}
