package com.taldavo.sdk.entity;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Describes an attachment reference.
 */
public interface AttachmentReference extends Parcelable {

    /**
     * Returns the name of this attachment.
     *
     * @return the name of this attachment.
     */
    @NonNull
    String getName();

}
