/*
 * Wraps a parsed procedure term together with billing data: whether the procedure is billable, its
 * priority and a modifiers string. Code, description and name are read through the term, so
 * procedure must be present before those getters are called.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.NamedSDKEntity;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.health.TermImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Procedure of a visit, with its billing details.
 */
public class VisitProcedureImpl extends AbsHashableEntity implements NamedSDKEntity {

    /**
     * Constructed with VisitProcedureImpl.class so that parcelled procedures are rebuilt as this
     * type.
     */
    public static final AbsParcelableEntity.ParcelableCreator<VisitProcedureImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(VisitProcedureImpl.class);

    @Expose
    @SerializedName("procedure")
    private TermImpl procedure;

    @Expose
    @SerializedName("billable")
    private boolean billable;

    @Expose
    @SerializedName("priority")
    private int priority;

    @Expose
    @SerializedName("modifiers")
    private String modifiers;

    @NonNull
    public String getCode() {
        return procedure.getCode();
    }

    public String getDescription() {
        return procedure.getDescription();
    }

    /**
     * All four fields are offered, so two procedures with the same term still differ when any of
     * billable, priority or modifiers differs; for example, billable true versus false on an
     * otherwise identical procedure.
     */
    @Override
    protected Object[] getHashable() {
        return new Object[]{procedure, billable, priority, modifiers};
    }

    public String getModifiers() {
        return modifiers;
    }

    @Override
    public String getName() {
        return procedure.getName();
    }

    public int getPriority() {
        return priority;
    }

    public boolean isBillable() {
        return billable;
    }
}
