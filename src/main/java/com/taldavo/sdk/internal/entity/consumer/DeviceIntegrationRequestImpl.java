/*
 * Builds a device integration request for a visit and a list of exam data entries. Only visitId
 * and examDataEntries are serialized, while the Visit object is kept alongside. The constructor
 * that takes a visit and setVisit both call updateVisitId, so the serialized visitId always
 * follows the visit stored through them.
 */
package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.consumer.DeviceIntegrationRequest;
import com.taldavo.sdk.entity.consumer.ExamDataRequest;
import com.taldavo.sdk.entity.visit.Visit;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.visit.VisitImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceIntegrationRequestImpl extends AbsParcelableEntity implements DeviceIntegrationRequest {

    public static final AbsParcelableEntity.ParcelableCreator<DeviceIntegrationRequestImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(DeviceIntegrationRequestImpl.class);

    /**
     * Transient, so Gson skips it and only visitId goes over the wire.
     */
    private transient Visit visit;

    @SerializedName("visitId")
    @Expose
    private String visitId;

    @SerializedName("examDataEntries")
    @Expose
    private List<ExamDataRequestImpl> examDataEntries;

    private void updateVisitId(@Nullable Visit visit){
        // Takes the encrypted id from the visit's Id; the visit must be a VisitImpl or the cast
        // throws ClassCastException, and null gives a null visitId.
        this.visitId = visit != null ? ((VisitImpl)visit).getId().getEncryptedId() : null;
    }

    public DeviceIntegrationRequestImpl() {}

    public DeviceIntegrationRequestImpl(@Nullable Visit visit) {
        this.visit = visit;
        updateVisitId(visit);
    }

    public List<ExamDataRequest> getExamData() {
        return (List<ExamDataRequest>)((List<?>)examDataEntries);
    }

    public Visit getVisit() {
        return visit;
    }

    public void setExamData(@NonNull List<ExamDataRequest> examDataEntries) {
        // Unchecked cast that stores the caller's list object itself, not a copy, so its elements
        // are not checked here.
        this.examDataEntries = (List<ExamDataRequestImpl>)((List<?>)examDataEntries);
    }

    public void setVisit(@NonNull Visit visit) {
        this.visit = visit;
        updateVisitId(visit);
    }
}
