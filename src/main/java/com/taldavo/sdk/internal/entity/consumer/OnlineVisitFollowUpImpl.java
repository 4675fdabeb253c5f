/*
 * Models a follow-up from an online visit, adding an assigned provider, an assigned specialty and
 * a referring provider to the agenda item follow-up of its parent. Each provider has two getters:
 * one returns the public Provider interface, and one returns the ProviderImpl for code that needs
 * the concrete type.
 */
package com.taldavo.sdk.internal.entity.consumer;

import com.taldavo.sdk.entity.consumer.OnlineVisitFollowUp;
import com.taldavo.sdk.entity.provider.Provider;
import com.taldavo.sdk.entity.provider.ProviderType;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.provider.ProviderImpl;
import com.taldavo.sdk.internal.entity.visit.AgendaItemFollowUpImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineVisitFollowUpImpl extends AgendaItemFollowUpImpl implements OnlineVisitFollowUp {

    public static final AbsParcelableEntity.ParcelableCreator<OnlineVisitFollowUpImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(OnlineVisitFollowUpImpl.class);

    @SerializedName("assignedProvider")
    @Expose
    private ProviderImpl assignedProvider;

    @SerializedName("assignedSpecialty")
    @Expose
    private ProviderType assignedSpecialty;

    @SerializedName("referringProvider")
    @Expose
    private ProviderImpl referringProvider;

    /**
     * {@inheritDoc}
     */
    public Provider getAssignedProvider() {
        // Delegates to getAssignedProviderImpl so both getters return the same object.
        return getAssignedProviderImpl();
    }

    /**
     * {@inheritDoc}
     */
    public ProviderType getAssignedSpecialty() {
        return assignedSpecialty;
    }

    /**
     * {@inheritDoc}
     */
    public Provider getReferringProvider() {
        // Delegates to getReferringProviderImpl so both getters return the same object.
        return getReferringProviderImpl();
    }

    public ProviderImpl getAssignedProviderImpl() {
        return assignedProvider;
    }

    public ProviderImpl getReferringProviderImpl() {
        return referringProvider;
    }

}
