/*
 * Models a relationship to a primary subscriber, keyed by the integer warehouseValue. Equality and
 * the hash code rest only on that integer, and both classification checks compare it against fixed
 * values.
 */
package com.taldavo.sdk.internal.entity.insurance;

import com.taldavo.sdk.entity.insurance.Relationship;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of {@link Relationship}.
 */
public class RelationshipImpl extends AbsSDKEntity implements Relationship {
    @SuppressWarnings("WeakerAccess")
    public static final AbsParcelableEntity.ParcelableCreator<RelationshipImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(RelationshipImpl.class);

    @Expose
    @SerializedName("displayName")
    private String displayName;

    @Expose
    @SerializedName("localizedDisplayName")
    private String localizedDisplayName;

    @Expose
    @SerializedName("warehouseValue")
    private int warehouseValue;

    /**
     * Matches any Relationship implementation with the same getValue and ignores names, so a
     * RelationshipImpl and another class that both return 4 are equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof Relationship && ((Relationship) obj).getValue() == getValue();
    }

    /**
     * @return localized name of relationship with primary subscriber
     */
    public String getLocalizedDisplayName() {
        return localizedDisplayName;
    }

    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public int getValue() {
        return warehouseValue;
    }

    /**
     * Returning warehouseValue keeps hashCode in step with equals, because equal objects share
     * that value.
     */
    @Override
    public int hashCode() {
        return warehouseValue;
    }

    /**
     * @return true if the relationship is primary subscriber
     */
    public boolean isPrimarySubscriber() {
        return warehouseValue == 1;
    }

    /**
     * True only for the values 1, 4, 5 and 6; for example, 2 or 3 gives false.
     */
    public boolean isValidForMinor() {
        return warehouseValue == 1 || warehouseValue == 4 || warehouseValue == 5 || warehouseValue == 6;
    }
}
