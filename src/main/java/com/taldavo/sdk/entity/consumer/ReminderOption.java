/*
 * Parcelable reminder option exposing a single non-null string value.
 */
package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

import androidx.annotation.NonNull;

public interface ReminderOption extends Parcelable {

    @NonNull
    String getValue();
}
