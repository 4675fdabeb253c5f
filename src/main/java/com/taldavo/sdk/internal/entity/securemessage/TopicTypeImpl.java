/*
 * Maps a secure-message topic from the server's JSON: AbsIdEntity supplies the id, and this class
 * adds only the name read from "name". getName returns null when the JSON had no name.
 */
package com.taldavo.sdk.internal.entity.securemessage;

import com.taldavo.sdk.entity.securemessage.TopicType;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of {@link TopicType}: the topic of a secure message, equal by id.
 */
public class TopicTypeImpl extends AbsIdEntity implements TopicType {

    /**
     * The creator Android needs to rebuild this type from a Parcel, built from this class's Class
     * object.
     */
    public static final AbsParcelableEntity.ParcelableCreator<TopicTypeImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(TopicTypeImpl.class);

    @Expose
    @SerializedName("name")
    private String name;

    @Override
    public String getName() {
        return name;
    }
}
