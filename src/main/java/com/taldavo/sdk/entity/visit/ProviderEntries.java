package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;
import android.text.Spanned;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Set;

/**
 * What the provider entered for a visit: notes, diagnoses, prescriptions, procedures and follow-ups.
 */
public interface ProviderEntries extends Parcelable {

    List<Object> getAgendaItemFollowUps();

    @NonNull
    Set<Object> getDiagnoses();

    String getNotes();

    Spanned getNotesSpanned();

    List<PostVisitFollowUpItem> getPostVisitFollowUpItems();

    @NonNull
    Set<Object> getPrescriptions();

    @NonNull
    Set<Object> getProcedures();
}
