/*
 * Describes one visit modality read from JSON, holding a display name and a type name. The type is
 * returned from the field mapped to the JSON key name.
 */
package com.taldavo.sdk.internal.entity;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.VisitModality;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitModalityImpl extends AbsParcelableEntity implements VisitModality {

    public static final AbsParcelableEntity.ParcelableCreator<VisitModalityImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(VisitModalityImpl.class);

    @Expose
    @SerializedName("localizedDisplayName")
    private String localizedDisplayName;

    @Expose
    @SerializedName("name")
    private String name;

    public String getLocalizedDisplayName() {
        return localizedDisplayName;
    }

    @NonNull
    @Override
    public String getModalityType() {
        return name;
    }
}
