/*
 * Gson-mapped parcelable entity holding a device's consumer and its network SSID and password, all
 * read through getters only.
 */
package com.taldavo.sdk.entity.device;

import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.SerializedName;

public class DeviceData extends AbsSDKEntity {

    /**
     * Android looks up this public static field named CREATOR to rebuild the object from a Parcel,
     * so it must keep this name.
     */
    public static final AbsParcelableEntity.ParcelableCreator<DeviceData> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(DeviceData.class);

    /**
     * Gson reads this JSON key, so renaming the field keeps the wire name only while the
     * annotation stays.
     */
    @SerializedName("consumer")
    private Consumer consumer;

    @SerializedName("networkSsid")
    private String networkSsid;

    @SerializedName("networkPassword")
    private String networkPassword;

    /**
     * The consumer of the device
     * @return consumer
     */
    public Consumer getConsumer() {
        return consumer;
    }

    public String getNetworkPassword() {
        return networkPassword;
    }

    public String getNetworkSsid() {
        return networkSsid;
    }
}
