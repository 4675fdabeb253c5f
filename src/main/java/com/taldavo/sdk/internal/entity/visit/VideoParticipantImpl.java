package com.taldavo.sdk.internal.entity.visit;

import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One participant's view of a video visit, as the visit poll returns it: the visit's status
 * ("Ended", "Cancelled", ...), its conference, the conference's participants and whether video is
 * disabled.
 */
public class VideoParticipantImpl extends AbsSDKEntity {

    public static final AbsParcelableEntity.ParcelableCreator<VideoParticipantImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(VideoParticipantImpl.class);

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("conference")
    private Conference conference;

    @Expose
    @SerializedName("participants")
    private List<ConferenceParticipant> participants;

    @Expose
    @SerializedName("videoDisabled")
    private boolean videoDisabled;

    public String getStatus() {
        return status;
    }

    public Conference getConference() {
        return conference;
    }

    public List<ConferenceParticipant> getParticipantData() {
        return participants;
    }

    public boolean isVideoDisabled() {
        return videoDisabled;
    }
}
