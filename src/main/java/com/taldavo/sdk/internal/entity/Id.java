/*
 * Holds the two parts of a server id. Equality and hash use encryptedId only, so ids with the same
 * encryptedId but different accountKey count as equal, and every AbsIdEntity compares through
 * this.
 */
package com.taldavo.sdk.internal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An entity's id as the server gives it.
 */
public class Id extends AbsHashableEntity {

    public static final AbsParcelableEntity.ParcelableCreator<Id> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(Id.class);

    @Expose
    @SerializedName("encryptedId")
    private String encryptedId;

    @Expose
    @SerializedName("accountKey")
    private String accountKey;

    public String getEncryptedId() {
        return encryptedId;
    }

    public String getAccountKey() {
        return accountKey;
    }

    @Override
    protected Object[] getHashable() {
        return new Object[]{encryptedId};
    }
}
