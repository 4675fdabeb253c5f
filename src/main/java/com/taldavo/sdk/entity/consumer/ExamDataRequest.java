package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

/**
 * One item of exam data (a device product's reading) in a {@link DeviceIntegrationRequest}.
 */
public interface ExamDataRequest extends Parcelable {
}
