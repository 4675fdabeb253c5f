package com.taldavo.sdk.internal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An entity that the server identifies by id; equal when the ids are.
 */
public abstract class AbsIdEntity extends AbsHashableEntity {

    @Expose
    @SerializedName("id")
    private Id id;

    public Id getId() {
        return id;
    }

    @Override
    protected Object[] getHashable() {
        return new Object[]{getId()};
    }
}
