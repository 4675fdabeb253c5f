/*
 * Maps a provider type from the server's JSON: AbsIdEntity supplies the id, and this class adds
 * only the name read from "name". getName returns null when the JSON had no name.
 */
package com.taldavo.sdk.internal.entity.provider;

import com.taldavo.sdk.entity.provider.ProviderType;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of {@link ProviderType}: a provider specialty, equal by id.
 */
public class ProviderTypeImpl extends AbsIdEntity implements ProviderType {

    /**
     * The creator Android needs to rebuild this type from a Parcel, built from this class's Class
     * object.
     */
    public static final AbsParcelableEntity.ParcelableCreator<ProviderTypeImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(ProviderTypeImpl.class);

    @Expose
    @SerializedName("name")
    private String name;

    @Override
    public String getName() {
        return name;
    }
}
