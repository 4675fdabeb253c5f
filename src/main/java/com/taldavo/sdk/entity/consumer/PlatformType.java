package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

/**
 * A platform a consumer may use the service from, for example a phone operating system.
 */
public interface PlatformType extends Parcelable {
}
