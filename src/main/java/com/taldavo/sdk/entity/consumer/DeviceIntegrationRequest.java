package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

/**
 * Exam data from a connected device to add to a consumer's record, optionally for a visit.
 */
public interface DeviceIntegrationRequest extends Parcelable {
}
