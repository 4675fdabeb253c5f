/*
 * Holds a mutable device pairing status string and an online flag, set only through setters.
 * Unlike the other entities here, neither field carries @Expose. CREATOR is the Android Parcelable
 * hook.
 */
package com.taldavo.sdk.internal.entity.device;

import android.os.Parcelable;

import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;

public class DevicePairingStatusImpl extends AbsSDKEntity
    implements Parcelable {

    public static final AbsParcelableEntity.ParcelableCreator<DevicePairingStatusImpl> CREATOR =
        new AbsParcelableEntity.ParcelableCreator<>(DevicePairingStatusImpl.class);

    private String devicePairingStatus;

    /**
     * Stays false until setIsDeviceOnline is called.
     */
    private boolean isDeviceOnline;

    public void setIsDeviceOnline(final boolean isDeviceOnline) {
        this.isDeviceOnline = isDeviceOnline;
    }

    public String getDevicePairingStatus() {
        return this.devicePairingStatus;
    }

    public boolean getIsDeviceOnline() {
        return this.isDeviceOnline;
    }

    public void setDevicePairingStatus(final String devicePairingStatus) {
        this.devicePairingStatus = devicePairingStatus;
    }
}
