/*
 * Holds a referral's contact details as parcelable getters; each may return null, so callers check
 * each value before using it.
 */
package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.Address;

/**
 * Referral details of a post-visit follow-up item.
 */
public interface PostVisitFollowUpItemReferralDetails extends Parcelable {

    @Nullable
    Address getAddress();

    @Nullable
    String getFacilityName();

    @Nullable
    String getPhone();

    @Nullable
    String getProviderName();
}
