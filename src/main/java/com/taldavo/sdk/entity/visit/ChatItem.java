/*
 * Parcelable chat message carrying text, type, sender name and user type, a timestamp, an ordinal
 * and a self flag.
 */
package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Class for holding message attributes
 */
public interface ChatItem extends Parcelable {

    @NonNull
    String getDecodedMessage();

    @NonNull
    String getMessageType();

    @NonNull
    String getFullName();

    long getTimeStamp();

    long getOrdinal();

    @NonNull
    String getUserType();

    boolean isSelf();
}
