/*
 * Holds the mobile number to call back for a video visit. It is read from the JSON key
 * "mobilePhoneNumber" or set directly through the setter, and the static CREATOR lets it travel in
 * a Parcel.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.visit.VideoCallback;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Real implementation of a {@link VideoCallback}.
 */
public class VideoCallbackImpl extends AbsParcelableEntity implements VideoCallback {
    public static final AbsParcelableEntity.ParcelableCreator<VideoCallbackImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(VideoCallbackImpl.class);

    @Expose
    @SerializedName("mobilePhoneNumber")
    private String mobilePhoneNumber;

    @Override
    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(@NonNull String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

}
