package com.taldavo.sdk.entity.consumer.tracker;

import android.os.Parcelable;

/**
 * A value to record for one {@link TrackerComponentTemplate}.
 */
public interface TrackerDataPointEntry extends Parcelable {
}
