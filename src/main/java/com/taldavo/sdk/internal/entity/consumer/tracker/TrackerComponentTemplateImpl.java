/*
 * Describes one component of a tracker template. Its title, id and unit labels come from the
 * parent classes, and it adds the minimum and maximum bounds read from JSON. CREATOR is the
 * Android Parcelable hook for the class.
 */
package com.taldavo.sdk.internal.entity.consumer.tracker;

import com.taldavo.sdk.entity.consumer.tracker.TrackerComponentTemplate;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackerComponentTemplateImpl extends AbsTrackerComponentImpl implements TrackerComponentTemplate {

    public static final AbsParcelableEntity.ParcelableCreator<TrackerComponentTemplateImpl> CREATOR =
        new AbsParcelableEntity.ParcelableCreator<>(TrackerComponentTemplateImpl.class);

    /**
     * A missing "maximum" or "minimum" key leaves that primitive at 0.0, so a payload with neither
     * key yields a range of 0 to 0.
     */
    @Expose
    @SerializedName(value = "maximum")
    private double maximum;

    @Expose
    @SerializedName(value = "minimum")
    private double minimum;

    public double getMaximum() {
        return maximum;
    }

    public double getMinimum() {
        return minimum;
    }

}
