/*
 * One participant as the server sends it, with an id and a display name. Both are filled only by
 * Gson, since the class has no setters, and each getter returns null when its field was absent.
 */
package com.taldavo.sdk.internal.entity.visit;

import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A participant of a video conference, known to the conference player by its id (cid).
 */
public class ConferenceParticipant extends AbsSDKEntity {

    public static final AbsParcelableEntity.ParcelableCreator<ConferenceParticipant> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(ConferenceParticipant.class);

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
