package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

/**
 * A request to be called back for a video visit.
 */
public interface VideoCallback extends Parcelable {

    String getMobilePhoneNumber();
}
