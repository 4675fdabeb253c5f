package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

/**
 * The prescribing restriction of the consumer's state.
 */
public interface StateFormularyRestriction extends Parcelable {

    boolean isRestrictedToOtc();

    boolean isStateFormularyActive();
}
