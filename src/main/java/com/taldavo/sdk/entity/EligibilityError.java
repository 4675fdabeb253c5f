package com.taldavo.sdk.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;

/**
 * The reason a health plan eligibility check failed, as the server reports it.
 */
public class EligibilityError extends AbsSDKEntity {

    public static final AbsParcelableEntity.ParcelableCreator<EligibilityError> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(EligibilityError.class);

    @Expose
    @SerializedName("reason")
    private String reason;

    public String getReason() {
        return reason;
    }
}
