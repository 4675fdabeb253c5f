package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.VisitModality;
import com.taldavo.sdk.entity.consumer.ConsumerDetailsOverride;
import com.taldavo.sdk.entity.consumer.ConsumerInfo;
import com.taldavo.sdk.entity.legal.LegalText;
import com.taldavo.sdk.entity.practice.PracticeInfo;
import com.taldavo.sdk.exception.FeatureNotEnabledException;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Entity for the visit context for a given consumer/provider
 */

public interface VisitContext extends Parcelable {

    /** a list of legal texts associated with the visit **/
    @NonNull
    List<LegalText> getLegalTexts();
    /** check if there is a coupon code available as per the visit context **/
    @Nullable
    String getProposedCouponCode();


    /** check to see if the visit context has an appointment **/
    boolean hasAppointment();

    Set<VisitModality> getAvailableModalities();

    String getCallbackNumber();

    ConsumerFeedbackQuestion getConsumerFeedbackQuestion();

    ConsumerInfo getConsumerInfo();

    Date getFirstAvailableSearchEndTime();

    Date getFirstAvailableSearchStartTime();

    VisitModality getModality();

    PracticeInfo getPractice();

    String getProviderId();

    String getProviderName();

    List<Topic> getTopics();

    List<VisitMarker> getTriageQuestions();

    boolean hasOnDemandSpecialty();

    boolean hasProvider();

    boolean isCanPrescribe();

    boolean isFirstAvailableVisit();

    boolean isHasHealthHistory();

    boolean isRequireAddress();

    void setCallbackNumber(@NonNull String callbackNumber);

    void setConsumerOverrideDetails(@NonNull ConsumerDetailsOverride consumerOverrideDetails);

    /**
     * @throws FeatureNotEnabledException when multiple video participants are not enabled
     */
    void setGuestInvitationEmails(@NonNull Set<String> emails) throws FeatureNotEnabledException;

    void setIsQuickConnect(boolean isQuickConnect);

    void setModality(VisitModality modality);

    void setOtherTopic(@NonNull String topic);

    void setProviderId(String providerId);

    void setShareHealthSummary(boolean shareHealthSummary);

    void setVisitSourceId(@NonNull String visitSourceId);

    boolean showAllergiesQuestion();

    boolean showConditionsQuestion();

    boolean showMedicationsQuestion();

    boolean showTriageQuestions();

    boolean showVitalsQuestion();
}
