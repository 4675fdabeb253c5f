package com.taldavo.sdk.entity.insurance;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.SDKLocalDate;

/**
 * insurance plan subscription data
 */
public interface Subscription extends Parcelable {
    /**
     * The health plan information
     *
     * @return the health plan
     */
    @Nullable
    HealthPlan getHealthPlan();

    /**
     * If this returns true, this subscription represents the fake subscription for an account that
     * has been cleared of its plan, and will be treated as if it has no subscription in the SDK.
     *
     * @return <code>true</code> if this subscription is a cleared subscription
     */
    boolean isClear();

    /**
     * The first name of the primary policy holder
     *
     * @return primary subscriber's first name
     */
    @Nullable
    String getPrimarySubscriberFirstName();

    /**
     * The last name of the primary policy holder
     *
     * @return primary subscriber's last name
     */
    @Nullable
    String getPrimarySubscriberLastName();

    /**
     * The date of birth of the primary policy holder
     *
     * @return primary subscriber's date of birth, or null if not present
     */
    @Nullable
    SDKLocalDate getPrimarySubscriberDateOfBirth();

    /**
     * The patient's relationship to the primary policy holder
     *
     * @return Relationship enum
     */
    @Nullable
    Relationship getRelationship();

    /**
     * The patient's subscriber id
     *
     * @return subscriberId
     */
    @Nullable
    String getSubscriberId();

    /**
     * The subscriber suffix (for dependents)
     *
     * @return suffix
     */
    @Nullable
    String getSubscriberSuffix();
}
