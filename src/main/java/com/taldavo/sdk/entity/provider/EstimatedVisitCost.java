package com.taldavo.sdk.entity.provider;

import android.os.Parcelable;

/**
 * Object representing a visit cost estimate
 */
@SuppressWarnings("unused")
public interface EstimatedVisitCost extends Parcelable {

}
