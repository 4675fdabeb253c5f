package com.taldavo.sdk.entity;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Describes the visit modality.
 */
public interface VisitModality extends Parcelable {

    /**
     * Returns the name of the modality type.
     *
     * @return the name of the modality type
     */
    @NonNull
    String getModalityType();
}
