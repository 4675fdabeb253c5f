package com.taldavo.sdk.entity.provider;

import android.os.Parcelable;

import com.taldavo.sdk.entity.NamedSDKEntity;

/**
 * A provider type (specialty).
 */
public interface ProviderType extends NamedSDKEntity, Parcelable {
}
