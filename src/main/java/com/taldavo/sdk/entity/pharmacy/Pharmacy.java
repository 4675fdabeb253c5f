package com.taldavo.sdk.entity.pharmacy;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.NamedSDKEntity;

/**
 * A pharmacy a consumer can have prescriptions sent to.
 */
public interface Pharmacy extends NamedSDKEntity, Parcelable {

    /**
     * Returns the pharmacy type, for example retail or mail order.
     */
    @NonNull
    String getType();

    Address getAddress();

    /**
     * Returns the distance from the searched location.
     */
    double getDistance();

    String getEmail();

    String getPhone();

    String getFormattedPhone();

    @Nullable
    String getFax();

    String getFormattedFax();

    float getLatitude();

    float getLongitude();

    /**
     * Returns whether the pharmacy is still in service.
     */
    boolean isActive();
}
