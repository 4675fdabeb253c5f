/*
 * Holds enrollment data for a dependent of a parent consumer. It extends the dependent update with
 * a dependent-check flag, the parent's encrypted member id and an optional provider id. The parent
 * goes to DependentUpdateImpl with a null second argument, and getParent reads it back through
 * getConsumer.
 */
package com.taldavo.sdk.internal.entity.enrollment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.enrollment.DependentEnrollment;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.taldavo.sdk.internal.entity.consumer.DependentUpdateImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DependentEnrollmentImpl extends DependentUpdateImpl implements DependentEnrollment {

    public static final AbsParcelableEntity.ParcelableCreator<DependentEnrollmentImpl> CREATOR =
        new AbsParcelableEntity.ParcelableCreator<>(DependentEnrollmentImpl.class);

    @Expose
    @SerializedName(value = "performDependentCheck")
    private boolean performDependentCheck;

    @Expose
    @SerializedName(value = "memberId")
    private String memberId;

    @Expose
    @SerializedName(value = "providerId")
    private String providerId;

    public DependentEnrollmentImpl() {
        super();
    }

    public DependentEnrollmentImpl(Consumer parent) {
        super(parent, null);
        // A null parent leaves memberId null. A non-null parent must be a ConsumerImpl, or the
        // cast throws ClassCastException.
        if (parent != null) {
            // memberId holds the parent's encrypted id, not the plain one.
            this.memberId = ((ConsumerImpl) parent).getId().getEncryptedId();
        }
    }

    @NonNull
    public Consumer getParent() {
        return getConsumer();
    }

    public boolean getPerformDependentCheck() {
        return performDependentCheck;
    }

    @Nullable
    public String getProviderId() {
        return providerId;
    }

    /**
     * The flag defaults to false and is serialized under "performDependentCheck".
     */
    @Override
    public void setPerformDependentCheck(boolean performDependentCheck) {
        this.performDependentCheck = performDependentCheck;
    }

    public void setProviderId(@Nullable String providerId) {
        this.providerId = providerId;
    }

}
