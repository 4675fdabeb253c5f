package com.taldavo.sdk.entity;

import android.os.Parcelable;

/**
 * The parameters the host app was launched with (for example from an appointment link).
 */
public interface SDKLaunchParams extends Parcelable {
}
