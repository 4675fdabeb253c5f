/*
 * Feedback question read from JSON with its text, visibility flag and response options, plus an
 * answer that is stored locally through setQuestionAnswer.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.visit.ConsumerFeedbackQuestion;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SDK Entity
 */
public class ConsumerFeedbackQuestionImpl extends AbsHashableEntity implements ConsumerFeedbackQuestion {

    public static final AbsParcelableEntity.ParcelableCreator<ConsumerFeedbackQuestionImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(ConsumerFeedbackQuestionImpl.class);

    @SerializedName("questionText")
    @Expose
    private String questionText;

    @SerializedName("show")
    @Expose
    private boolean show;

    @SerializedName("responseOptions")
    @Expose
    private List<String> responseOptions;

    /**
     * Has no SerializedName or Expose annotations, unlike the JSON-mapped fields; it holds only
     * what setQuestionAnswer stores.
     */
    private String questionAnswer;

    @Override
    protected Object[] getHashable() {
        // Only questionText and responseOptions form the hashable values, so show and
        // questionAnswer don't affect them: two questions with the same text and options give
        // equal arrays even when their answers differ.
        return new Object[] { questionText, responseOptions };
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public String getQuestionText() {
        return questionText;
    }

    @NonNull
    public List<String> getResponseOptions() {
        return responseOptions;
    }

    public boolean isShow() {
        return show;
    }

    public void setQuestionAnswer(@NonNull String answer) {
        this.questionAnswer = answer;
    }
}
