/*
 * Represents a SpeedPass, an existing visit (inherited from VisitImpl) reused to start a new visit
 * with an on-demand specialty and, optionally, a chosen provider. Both are set through the setters
 * after construction. toVisitRequest then copies the previous engagement id, account key,
 * consumer, selected provider id, specialty id and modality into a new VisitRequest.
 */
package com.taldavo.sdk.internal.entity.visit;

import com.taldavo.sdk.entity.practice.OnDemandSpecialty;
import com.taldavo.sdk.entity.provider.Provider;
import com.taldavo.sdk.entity.visit.SpeedPass;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.practice.OnDemandSpecialtyImpl;
import com.taldavo.sdk.internal.entity.provider.ProviderImpl;

/**
 * Real implementation of a {@link com.taldavo.sdk.entity.visit.SpeedPass}.
 */
public class SpeedPassImpl extends VisitImpl implements SpeedPass {
    public static final AbsParcelableEntity.ParcelableCreator<SpeedPassImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(SpeedPassImpl.class);

    private OnDemandSpecialtyImpl onDemandSpecialty;
    private ProviderImpl provider;

    public void setOnDemandSpecialty(OnDemandSpecialtyImpl specialty) {
        this.onDemandSpecialty = specialty;
    }

    public void setProvider(ProviderImpl provider) {
        this.provider = provider;
    }

    @Override
    public String getVisitReason() {
        // The visit reason is the specialty's encrypted id rather than a text, and it is null
        // until setOnDemandSpecialty has been called.
        return onDemandSpecialty == null ? null : onDemandSpecialty.getId().getEncryptedId();
    }

    @Override
    public OnDemandSpecialty getOnDemandSpecialty() {
        return onDemandSpecialty;
    }

    @Override
    public Provider getPreviousProvider() {
        // The previous provider is the one assigned to the inherited visit, while
        // getSelectedProvider returns the one set through setProvider.
        return getAssignedProvider();
    }

    @Override
    public Provider getSelectedProvider() {
        return provider;
    }

    /**
     * getId and getModality are dereferenced without checks, so both must be non-null here. A
     * missing provider or specialty simply sends a null id.
     */
    public VisitRequest toVisitRequest() {
        VisitRequest visitRequest = new VisitRequest();
        visitRequest.setPreviousEngagementId(this.getId().getEncryptedId());
        visitRequest.setAccountKey(this.getId().getAccountKey());
        visitRequest.setMember(this.getConsumer());
        visitRequest.setProviderId(this.getProviderId());
        visitRequest.setOnDemandSpecialtyId(this.getVisitReason());
        visitRequest.setModality(this.getModality().getModalityType());
        return visitRequest;
    }

    private String getProviderId() {
        // Encrypted id of the provider given to setProvider, or null when none was set.
        return provider == null ? null : provider.getId().getEncryptedId();
    }

}
