/*
 * Adds two read-only unit-of-measure labels to the shared tracker fields, for the tracker types
 * that Gson fills from JSON.
 */
package com.taldavo.sdk.internal.entity.consumer.tracker;

import com.taldavo.sdk.entity.consumer.tracker.AbsTracker;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class AbsTrackerComponentImpl extends AbsTrackerImpl implements AbsTracker {

    /**
     * Gson reads these from the keys "unitOfMeasureFullDescription" and
     * "unitOfMeasureShortDescription", not from the field names, so renaming a field leaves the
     * mapping intact.
     */
    @Expose
    @SerializedName(value = "unitOfMeasureFullDescription")
    private String unitOfMeasurementFullDescription;

    @Expose
    @SerializedName(value = "unitOfMeasureShortDescription")
    private String unitOfMeasurementShortDescription;

    public String getUnitOfMeasurementFullDescription() {
        return unitOfMeasurementFullDescription;
    }

    public String getUnitOfMeasurementShortDescription() {
        return unitOfMeasurementShortDescription;
    }

}
