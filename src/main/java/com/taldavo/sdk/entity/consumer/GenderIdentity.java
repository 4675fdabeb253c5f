package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

import com.taldavo.sdk.entity.NamedSDKEntity;

/**
 * A gender identity a consumer may choose; its name is the text to show.
 */
public interface GenderIdentity extends NamedSDKEntity, Parcelable {
}
