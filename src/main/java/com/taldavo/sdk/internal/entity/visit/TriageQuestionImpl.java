/*
 * Pairs one triage question text with the answer given to it. VisitContextImpl creates one object
 * per question text and later reads getAnswer, in list order, to build the answers it sends. Both
 * strings start empty, so an unanswered question yields "" rather than null.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.visit.VisitMarker;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;

/**
 * Real implementation of a {@link VisitMarker}.
 */
public class TriageQuestionImpl extends AbsHashableEntity implements VisitMarker {
    public static final AbsParcelableEntity.ParcelableCreator<TriageQuestionImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(TriageQuestionImpl.class);

    private String question = "";
    private String answer = "";

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    protected Object[] getHashable() {
        // Only the question text takes part in equality and hashing, so two instances with the
        // same text but different answers compare equal.
        return new Object[]{
                question
        };
    }

    @NonNull
    @Override
    public String getQuestion() {
        return question;
    }

    @Override
    public void setAnswer(@NonNull String answer) {
        this.answer = answer;
    }

}
