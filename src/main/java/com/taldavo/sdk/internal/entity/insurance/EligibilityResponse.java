/*
 * Carries the result of a health plan eligibility check, which Gson fills from the
 * eligibilityRequestId, eligibilityCheckRequired and eligibilityError keys; of these, only the
 * request id has a getter here.
 */
package com.taldavo.sdk.internal.entity.insurance;

import com.taldavo.sdk.entity.EligibilityError;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Health plan eligibility response.
 */
public class EligibilityResponse extends AbsSDKEntity {
    @SuppressWarnings("WeakerAccess")
    public static final AbsParcelableEntity.ParcelableCreator<EligibilityResponse> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(EligibilityResponse.class);

    @Expose
    @SerializedName("eligibilityRequestId")
    private String eligibilityRequestId;

    @Expose
    @SerializedName("eligibilityCheckRequired")
    private boolean eligibilityCheckRequired;

    @Expose
    @SerializedName("eligibilityError")
    private EligibilityError eligibilityError;

    /**
     * Returns the id as read, or null when the JSON had no such key.
     */
    public String getEligibilityRequestId() {
        return eligibilityRequestId;
    }

}
