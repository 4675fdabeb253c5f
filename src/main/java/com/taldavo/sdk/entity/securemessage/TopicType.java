package com.taldavo.sdk.entity.securemessage;

import android.os.Parcelable;

import com.taldavo.sdk.entity.NamedSDKEntity;

/**
 * The topic type of a secure message.
 */
public interface TopicType extends NamedSDKEntity, Parcelable {
}
