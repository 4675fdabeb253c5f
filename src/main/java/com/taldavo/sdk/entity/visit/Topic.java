package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

/**
 * A visit topic; isSelected is a primitive, so it is never null.
 */
public interface Topic extends Parcelable {
    /**
     * Whether this topic is selected
     * @return selected state
     */
    boolean isSelected();
}
