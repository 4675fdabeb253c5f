/*
 * Represents a tracker template: the title and id come from AbsTrackerImpl, plus a list of
 * component templates read from the "components" key. Templates order by name, which is the title.
 */
package com.taldavo.sdk.internal.entity.consumer.tracker;

import com.taldavo.sdk.entity.consumer.tracker.TrackerComponentTemplate;
import com.taldavo.sdk.entity.consumer.tracker.TrackerTemplate;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackerTemplateImpl extends AbsTrackerImpl implements TrackerTemplate {

    public static final AbsParcelableEntity.ParcelableCreator<TrackerTemplateImpl> CREATOR =
        new AbsParcelableEntity.ParcelableCreator<>(TrackerTemplateImpl.class);

    @Expose
    @SerializedName(value = "components")
    List<TrackerComponentTemplateImpl> components;

    @Override
    public int compareTo(TrackerTemplate another) {
        return getName().compareTo(another.getName());
    }

    @SuppressWarnings("unchecked")
    public List<TrackerComponentTemplate> getComponents() { // NOSONAR - cast
        return (List) components;
    }

}
