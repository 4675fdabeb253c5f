/*
 * Holds a platform type read by Gson, with a name and a localized display name, each returned as
 * stored.
 */
package com.taldavo.sdk.internal.entity.consumer;

import com.taldavo.sdk.entity.consumer.PlatformType;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlatformTypeImpl extends AbsSDKEntity implements PlatformType {

    public static final AbsParcelableEntity.ParcelableCreator<PlatformTypeImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(PlatformTypeImpl.class);

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Read from the key localizedDisplayName.
     */
    @SerializedName("localizedDisplayName")
    @Expose
    private String localizedDisplayName;

    public String getLocalizedDisplayName() {
        return localizedDisplayName;
    }

    public String getName() {
        return name;
    }

}
