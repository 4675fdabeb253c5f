package com.taldavo.sdk.entity.insurance;

import android.os.Parcelable;

import com.taldavo.sdk.entity.NamedSDKEntity;

/**
 * The patient's relationship to the primary subscriber of a subscription.
 */
public interface Relationship extends NamedSDKEntity, Parcelable {

    /**
     * @return the relationship's code value
     */
    int getValue();
}
