/*
 * Wraps a parsed diagnosis term together with its priority. Code, description and name are all
 * read through the term, so the diagnosis field must be populated before any of those getters is
 * called. getHashable offers both the term and the priority, so two diagnoses that share a term
 * but differ in priority produce different hashable values.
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
 * Diagnosis of a visit, with its priority.
 */
public class VisitDiagnosisImpl extends AbsHashableEntity implements NamedSDKEntity {

    /**
     * Android rebuilds a Parcelable from a Parcel through a public static CREATOR field; this one
     * is constructed with VisitDiagnosisImpl.class so unparcelled diagnoses come back as this
     * type.
     */
    public static final AbsParcelableEntity.ParcelableCreator<VisitDiagnosisImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(VisitDiagnosisImpl.class);

    @Expose
    @SerializedName("diagnosis")
    private TermImpl diagnosis;

    @Expose
    @SerializedName("priority")
    private int priority;

    @NonNull
    public String getCode() {
        return diagnosis.getCode();
    }

    public String getDescription() {
        return diagnosis.getDescription();
    }

    @Override
    protected Object[] getHashable() {
        return new Object[]{diagnosis, priority};
    }

    @Override
    public String getName() {
        return diagnosis.getName();
    }

    public int getPriority() {
        return priority;
    }
}
