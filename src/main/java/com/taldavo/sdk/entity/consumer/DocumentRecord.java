package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

import com.taldavo.sdk.entity.NamedSDKEntity;

/**
 * A health document in a consumer's record.
 */
public interface DocumentRecord extends NamedSDKEntity, Parcelable {
}
