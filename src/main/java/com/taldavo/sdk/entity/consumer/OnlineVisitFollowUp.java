package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

/**
 * A follow-up online visit that a provider asked the consumer to have.
 */
public interface OnlineVisitFollowUp extends Parcelable {
}
