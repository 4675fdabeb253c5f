package com.taldavo.sdk.entity.visit;

import androidx.annotation.NonNull;

/**
 * Interface for visit markers, such as triage questions
 */
public interface VisitMarker {

    @NonNull
    String getQuestion();

    void setAnswer(@NonNull String answer);
}
