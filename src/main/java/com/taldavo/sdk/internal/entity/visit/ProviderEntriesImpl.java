/*
 * Holds the provider's written record of a visit: follow-up agenda items, diagnoses, notes,
 * post-visit follow-up items, prescriptions and procedures, all filled by Gson from the JSON keys
 * on each field. The collection getters hand out the stored collections themselves, re-typed
 * through a wildcard cast to the element types the interface declares, with no copy made. Notes
 * can be read raw or rendered from HTML.
 */
package com.taldavo.sdk.internal.entity.visit;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.visit.PostVisitFollowUpItem;
import com.taldavo.sdk.entity.visit.ProviderEntries;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Set;

/**
 * Real implementation of an {@link ProviderEntries}
 */
public class ProviderEntriesImpl extends AbsSDKEntity implements ProviderEntries {
    public static final AbsParcelableEntity.ParcelableCreator<ProviderEntriesImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(ProviderEntriesImpl.class);

    @Expose
    @SerializedName("followUpAgendaItems")
    private List<AgendaItemFollowUpImpl> agendaItemFollowUps;

    @Expose
    @SerializedName("diagnoses")
    private Set<VisitDiagnosisImpl> diagnoses;

    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("postVisitFollowUpItems")
    private List<PostVisitFollowUpItemImpl> postVisitFollowUpItems;

    @Expose
    @SerializedName("prescriptions")
    private Set<VisitRxImpl> prescriptions;

    @Expose
    @SerializedName("procedures")
    private Set<VisitProcedureImpl> procedures;

    @Override
    public List<Object> getAgendaItemFollowUps() {
        // The double cast through List<?> is needed because Java rejects a direct cast from
        // List<AgendaItemFollowUpImpl> to List<Object>. It is unchecked and does nothing at
        // runtime, and the null check keeps an absent JSON array as null.
        return agendaItemFollowUps == null ? null : (List<Object>) (List<?>) agendaItemFollowUps;
    }

    @NonNull
    @Override
    public Set<Object> getDiagnoses() {
        return (Set<Object>) (Set<?>) diagnoses;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    @Override
    public Spanned getNotesSpanned() {
        // Null or empty notes give null rather than an empty Spanned, so Html.fromHtml never
        // receives null. For example, "  <b>Rest</b> " is trimmed to "<b>Rest</b>" and rendered in
        // bold.
        if (TextUtils.isEmpty(notes)) return null;

        return Html.fromHtml(notes.trim());
    }

    @Override
    public List<PostVisitFollowUpItem> getPostVisitFollowUpItems() {
        // Same unchecked wildcard cast as the other collection getters, returning the stored list
        // object itself.
        return (List<PostVisitFollowUpItem>) (List<?>) postVisitFollowUpItems;
    }

    @NonNull
    @Override
    public Set<Object> getPrescriptions() {
        return ((Set<Object>) (Set<?>) prescriptions);
    }

    @NonNull
    @Override
    public Set<Object> getProcedures() {
        return (Set<Object>) (Set<?>) procedures;
    }
}
