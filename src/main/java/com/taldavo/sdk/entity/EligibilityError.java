package com.taldavo.sdk.entity;

import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;

/**
 * The error the server reports when a health plan eligibility check fails.
 */
public class EligibilityError extends AbsSDKEntity {

    public static final AbsParcelableEntity.ParcelableCreator<EligibilityError> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(EligibilityError.class);
}
