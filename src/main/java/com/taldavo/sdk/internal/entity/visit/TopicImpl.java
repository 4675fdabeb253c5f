/*
 * Holds one visit topic, with a title and description read from JSON and a selection flag that
 * callers toggle. VisitContextImpl gathers the topics whose flag is set when it builds a visit
 * request.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.taldavo.sdk.entity.visit.Topic;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Real implementation of a {@link Topic}.
 */
public class TopicImpl extends AbsIdEntity implements Topic {
    public static final AbsParcelableEntity.ParcelableCreator<TopicImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(TopicImpl.class);

    @Expose
    @SerializedName("title")
    @VisibleForTesting
    String title;

    @Expose
    @SerializedName("description")
    @VisibleForTesting
    String description;

    /**
     * Starts false and has no JSON key. It changes only through setSelected and is read by
     * VisitContextImpl.getSelectedTopics.
     */
    private boolean selected;

    @Override
    public String getDescription() {
        return description;
    }

    @NonNull
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(@NonNull boolean selected) {
        this.selected = selected;
    }
}
