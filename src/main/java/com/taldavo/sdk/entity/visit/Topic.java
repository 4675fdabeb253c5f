package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A visit topic; isSelected is a primitive, so it is never null.
 */
public interface Topic extends Parcelable {
    /**
     * Whether this topic is selected
     * @return selected state
     */
    boolean isSelected();

    String getDescription();

    @NonNull
    String getTitle();

    void setSelected(boolean selected);
}
