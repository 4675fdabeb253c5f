package com.taldavo.sdk.entity.consumer.tracker;

import android.os.Parcelable;

/**
 * Tracker entries to add to a consumer's record, taken at one local date and time.
 */
public interface TrackersRequest extends Parcelable {
}
