package com.taldavo.sdk.internal.entity.health;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.health.Allergy;
import com.taldavo.sdk.entity.health.Condition;
import com.taldavo.sdk.entity.health.ConsumerHealthItem;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation Entity class of a Consumer's Health Item
 */
public class ConsumerHealthItemImpl extends AbsSDKEntity implements ConsumerHealthItem, Condition, Allergy {

    @SuppressWarnings("WeakerAccess")
    public static final AbsParcelableEntity.ParcelableCreator<ConsumerHealthItemImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(ConsumerHealthItemImpl.class);

    @Expose
    @SerializedName("termId")
    private long termId;

    @Expose
    @SerializedName("displayName")
    private String displayName;

    @Expose
    @SerializedName("current")
    private boolean current;

    /**
     * @return term id
     */
    public long getTermId() {
        return termId;
    }

    /**
     * Equality rests on termId alone, so items with the same term but a different name or current
     * flag compare equal. Subclasses also pass the instanceof check.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof ConsumerHealthItemImpl &&
                ((ConsumerHealthItemImpl) obj).getTermId() == termId;
    }

    @NonNull
    @Override
    public String getName() {
        return displayName;
    }

    /**
     * Hashes the one field equals() compares; change both together or hash-based collections stop
     * finding equal items.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(termId).hashCode();
    }

    /**
     * @return whether the health item is current or not
     */
    @Override
    public boolean isCurrent() {
        return current;
    }

    /**
     * Set whether the health item is current or not
     *
     * @param current boolean indicating whether the condition is current or not
     */
    public void setCurrent(@NonNull boolean current) {
        // Changing current does not change equality or the hash code, since neither reads it.
        this.current = current;
    }
}
