/*
 * Holds a state formulary restriction read from JSON: whether prescribing is limited to
 * over-the-counter drugs, whether the state formulary is active, and a message for the member and
 * one for the provider. Only the two flags have getters here, and each flag stays false when its
 * key is absent from the JSON.
 */
package com.taldavo.sdk.internal.entity.visit;

import com.taldavo.sdk.entity.visit.StateFormularyRestriction;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Real implementation of a {@link StateFormularyRestriction}.
 */
public class StateFormularyRestrictionImpl extends AbsSDKEntity implements StateFormularyRestriction {
    public static final AbsParcelableEntity.ParcelableCreator<StateFormularyRestrictionImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(StateFormularyRestrictionImpl.class);

    @Expose
    @SerializedName("memberRestrictionMsgResource")
    private String memberRestrictionMsg;

    @Expose
    @SerializedName("providerRestrictionMsgResource")
    private String providerRestrictionMsg;

    @Expose
    @SerializedName("isRestrictedToOtc")
    private boolean restrictedToOtc;

    @Expose
    @SerializedName("isStateFormularyActive")
    private boolean stateFormularyActive;

    @Override
    public boolean isRestrictedToOtc() {
        return restrictedToOtc;
    }

    @Override
    public boolean isStateFormularyActive() {
        return stateFormularyActive;
    }
}
