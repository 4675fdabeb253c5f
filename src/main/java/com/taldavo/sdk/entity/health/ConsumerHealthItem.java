package com.taldavo.sdk.entity.health;

import android.os.Parcelable;

import com.taldavo.sdk.entity.NamedSDKEntity;

/**
 * An item of a consumer's health record that is either current or not, such as an allergy or a
 * condition.
 */
public interface ConsumerHealthItem extends NamedSDKEntity, Parcelable {

    /**
     * Returns whether the item currently applies to the consumer.
     */
    boolean isCurrent();
}
