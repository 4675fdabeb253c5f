package com.taldavo.sdk.entity.insurance;

import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Insurance-related payer information
 */
public interface PayerInfo extends Parcelable {
    /**
     * Retrieves a subscriber id pattern to match against.
     *
     * @return subscriberIdPattern
     */
    @Nullable
    String getSubscriberIdPattern();
}
