package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

/**
 * Object representing a consumer's notification preferences
 */
@SuppressWarnings("unused")
public interface Notifications extends Parcelable {

}
