package com.taldavo.sdk.entity.consumer.tracker;

import android.os.Parcelable;

import com.taldavo.sdk.entity.NamedSDKEntity;

/**
 * What trackers and their parts have in common: a name and a UUID.
 */
public interface AbsTracker extends NamedSDKEntity, Parcelable {

    /**
     * Returns the UUID that names this tracker or component in requests.
     */
    String getUUID();
}
