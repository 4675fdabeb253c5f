package com.taldavo.sdk.entity.health;

import android.os.Parcelable;

import com.taldavo.sdk.entity.NamedSDKEntity;

/**
 * A medication a consumer takes.
 */
public interface Medication extends NamedSDKEntity, Parcelable {
}
