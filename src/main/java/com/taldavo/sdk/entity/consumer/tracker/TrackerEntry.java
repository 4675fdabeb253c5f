package com.taldavo.sdk.entity.consumer.tracker;

import android.os.Parcelable;

/**
 * The values to record for one {@link TrackerTemplate}.
 */
public interface TrackerEntry extends Parcelable {
}
