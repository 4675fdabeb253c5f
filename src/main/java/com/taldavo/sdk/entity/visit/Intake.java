package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

/**
 * The intake information the consumer gave for a visit.
 */
public interface Intake extends Parcelable {
}
