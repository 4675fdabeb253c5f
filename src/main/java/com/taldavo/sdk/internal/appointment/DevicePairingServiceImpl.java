package com.taldavo.sdk.internal.appointment;

import app.ui.resources.AWSDK;
import app.ui.resources.manager.DevicePairingManager;

/**
 * The service behind {@link DevicePairingManager}: the pairing of devices with a consumer.
 */
public class DevicePairingServiceImpl extends BaseApi implements DevicePairingManager {

    public DevicePairingServiceImpl(final AWSDK sdk) {
        super(sdk);
    }
}
