package com.taldavo.sdk.entity;

import android.os.Parcelable;

/**
 * A language the platform knows, for example one a provider speaks.
 */
public interface Language extends NamedSDKEntity, Parcelable {
}
