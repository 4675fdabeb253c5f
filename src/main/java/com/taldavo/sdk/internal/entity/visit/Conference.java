/*
 * A read-only view of the conference block in a visit response. Gson fills the platform type and
 * the two ConferenceParticipant objects, and the getters hand them out unchanged, null when the
 * JSON lacked them.
 */
package com.taldavo.sdk.internal.entity.visit;

import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The conference a visit runs in: its platform ("CHAT", "PEXIP_RTC_VIDEO") and its provider and
 * consumer participants.
 */
public class Conference extends AbsSDKEntity {

    public static final AbsParcelableEntity.ParcelableCreator<Conference> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(Conference.class);

    /**
     * A raw string, not an enum, so a platform name this code does not know is stored as it comes.
     */
    @Expose
    @SerializedName("platformType")
    private String platformType;

    @Expose
    @SerializedName("provider")
    private ConferenceParticipant provider;

    @Expose
    @SerializedName("consumer")
    private ConferenceParticipant consumer;

    public String getPlatformType() {
        return platformType;
    }

    public ConferenceParticipant getProvider() {
        return provider;
    }

    public ConferenceParticipant getConsumer() {
        return consumer;
    }
}
