/*
 * Appointment model filled by Gson from JSON, exposing consumer, provider, cost, schedule, topics
 * and phone override details through getters that return concrete types under SDK interface types.
 * The one method with logic, updateConsumerProxyId, copies the proxy's id onto the consumer object
 * and only makes sense once Gson has populated both member and memberProxy.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.VisitModality;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.ConsumerInfo;
import com.taldavo.sdk.entity.provider.Provider;
import com.taldavo.sdk.entity.provider.ProviderType;
import com.taldavo.sdk.entity.visit.Appointment;
import com.taldavo.sdk.entity.visit.Topic;
import com.taldavo.sdk.entity.visit.VisitCost;
import com.taldavo.sdk.entity.visit.VisitSchedule;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.VisitModalityImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerInfoImpl;
import com.taldavo.sdk.internal.entity.provider.ProviderImpl;
import com.taldavo.sdk.internal.entity.provider.ProviderTypeImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SDK entity
 */
public class AppointmentImpl extends AbsIdEntity implements Appointment {

    /**
     * Android looks up the static field named CREATOR when rebuilding a Parcelable; this one is
     * built from the class itself.
     */
    public static final AbsParcelableEntity.ParcelableCreator<AppointmentImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(AppointmentImpl.class);

    /**
     * Mapped from the member key; when memberProxy is present, updateConsumerProxyId overwrites
     * this object's consumer id with the proxy's id.
     */
    @SerializedName("member")
    @Expose
    private ConsumerImpl consumer;

    @SerializedName("memberProxy")
    @Expose
    private ConsumerInfoImpl consumerProxy;

    @SerializedName("providerProxy")
    @Expose
    private ProviderImpl providerProxy;

    @SerializedName("cost")
    @Expose
    private VisitCostImpl cost;

    @SerializedName("disposition")
    @Expose
    private String disposition;

    @SerializedName("practiceName")
    @Expose
    private String practiceName;

    @SerializedName("topics")
    @Expose
    private List<TopicImpl> topics;

    @SerializedName("checkInStatus")
    @Expose
    private String checkInStatus;

    @SerializedName("schedule")
    @Expose
    private VisitScheduleImpl schedule;

    @SerializedName("specialty")
    @Expose
    private ProviderTypeImpl specialty;

    @SerializedName("noteToPatient")
    @Expose
    private String noteToPatient;

    @SerializedName("assignedProvider")
    @Expose
    private ProviderImpl assignedProvider;

    @SerializedName("modality")
    @Expose
    private VisitModalityImpl modality;

    /**
     * JSON keys are initiatorEngagementOverridePhone and its formatted variant; either may be
     * absent, which is why both getters are marked Nullable.
     */
    @SerializedName("initiatorEngagementOverridePhone")
    @Expose
    private String initiatorOverridePhoneNumber;

    @SerializedName("formattedInitiatorEngagementOverridePhone")
    @Expose
    private String formattedInitiatorOverridePhoneNumber;

    @SerializedName("sourceId")
    @Expose
    private String sourceId;

    /**
     * Mutates consumer in place: with a proxy present, consumer's id becomes the proxy's id; with
     * no proxy nothing changes. consumer must be non-null whenever a proxy exists, or the
     * setConsumerId call throws NullPointerException.
     */
    public void updateConsumerProxyId() {
        if (consumerProxy != null) {
            consumer.setConsumerId(consumerProxy.getId());
        }
    }

    public Provider getAssignedProvider() {
        return assignedProvider;
    }

    @NonNull
    public String getCheckInStatus() {
        return checkInStatus;
    }

    @Override
    @NonNull
    public Consumer getConsumer() {
        return consumer;
    }

    public ConsumerInfo getConsumerProxy() {
        return consumerProxy;
    }

    @Override
    @NonNull
    public VisitCost getCost() {
        return cost;
    }

    @NonNull
    public String getDisposition() {
        return disposition;
    }

    @Nullable
    public String getFormattedInitiatorOverridePhoneNumber() {
        return formattedInitiatorOverridePhoneNumber;
    }

    @Nullable
    public String getInitiatorOverridePhoneNumber() {
        return initiatorOverridePhoneNumber;
    }

    @Nullable
    public VisitModality getModality() {
        // Returns the VisitModalityImpl upcast to the interface; null when the JSON had no
        // modality.
        return modality;
    }

    public String getNoteToPatient() {
        return noteToPatient;
    }

    @NonNull
    public String getPracticeName() {
        return practiceName;
    }

    public VisitSchedule getSchedule() {
        return schedule;
    }

    @NonNull
    public String getSourceId() {
        return sourceId;
    }

    @NonNull
    public ProviderType getSpecialty() {
        // Returns the ProviderTypeImpl read from the specialty key under the ProviderType
        // interface.
        return specialty;
    }

    @NonNull
    public List<Topic> getTopics() {
        // Raw double cast exposes the deserialized TopicImpl list as List<Topic> without copying,
        // so changes made through the result reach this appointment.
        return (List<Topic>) (List) topics;
    }
}
