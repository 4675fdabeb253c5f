package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

/**
 * Consumer details that replace the stored ones for one visit.
 */
public interface ConsumerDetailsOverride extends Parcelable {
}
