package com.taldavo.sdk.entity.legal;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A legal text (disclaimer, policy, terms) the consumer may have to accept. The text itself is
 * fetched separately.
 */
public interface LegalText extends Parcelable {

    /**
     * Returns the type of entity the text belongs to.
     */
    @NonNull
    String getEntityType();

    String getTitle();

    /**
     * Returns whether the consumer must accept the text to go on.
     */
    boolean isRequired();

    /**
     * Records locally whether the consumer accepted the text.
     *
     * @param accepted {@code true} when accepted.
     */
    void setAccepted(boolean accepted);
}
