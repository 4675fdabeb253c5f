/*
 * Intake data read from JSON: conditions, medications and allergies as ConsumerHealthItemImpl
 * lists, and the topics as TopicImpl. Each getter returns the deserialized list itself under the
 * SDK interface element type.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.health.ConsumerHealthItem;
import com.taldavo.sdk.entity.visit.Intake;
import com.taldavo.sdk.entity.visit.Topic;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.health.ConsumerHealthItemImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SDK implementation.
 */
public class IntakeImpl extends AbsParcelableEntity implements Intake {

    public static final AbsParcelableEntity.ParcelableCreator<IntakeImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(IntakeImpl.class);

    @SerializedName("conditions")
    @Expose
    private List<ConsumerHealthItemImpl> conditions;

    @SerializedName("medications")
    @Expose
    private List<ConsumerHealthItemImpl> medications;

    @SerializedName("allergies")
    @Expose
    private List<ConsumerHealthItemImpl> allergies;

    @SerializedName("topics")
    @Expose
    private List<TopicImpl> topics;

    @NonNull
    public List<ConsumerHealthItem> getAllergies() {
        // Raw double cast avoids a copy: the returned list is the field, so edits made through it
        // change this intake, and it is null when the key was absent from the JSON.
        return (List<ConsumerHealthItem>) (List) allergies;
    }

    @NonNull
    public List<ConsumerHealthItem> getConditions() {
        return (List<ConsumerHealthItem>) (List) conditions;
    }

    @NonNull
    public List<ConsumerHealthItem> getMedications() {
        return (List<ConsumerHealthItem>) (List) medications;
    }

    @NonNull
    public List<Topic> getTopics() {
        return (List<Topic>) (List) topics;
    }
}
