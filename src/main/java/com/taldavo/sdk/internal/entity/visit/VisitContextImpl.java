/*
 * Gathers what is needed to request a visit. Part of it is server data read from JSON (practice,
 * disclaimers, topics, triage question texts, modalities, intake id and question flags); the rest
 * is choices the caller sets afterwards (selected topics, other topic, callback number,
 * health-summary sharing, modality, overrides). toVisitRequest copies these into a VisitRequest,
 * reading the state at the moment it is called. copyFromVisit can instead seed a context from an
 * existing VisitImpl. Collection getters return the stored objects, so changes made through them
 * are what later requests carry.
 */
package com.taldavo.sdk.internal.entity.visit;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.taldavo.sdk.entity.VisitModality;
import com.taldavo.sdk.entity.consumer.ConsumerDetailsOverride;
import com.taldavo.sdk.entity.consumer.ConsumerInfo;
import com.taldavo.sdk.entity.legal.LegalText;
import com.taldavo.sdk.entity.practice.PracticeInfo;
import com.taldavo.sdk.entity.visit.ConsumerFeedbackQuestion;
import com.taldavo.sdk.entity.visit.Topic;
import com.taldavo.sdk.entity.visit.VisitContext;
import com.taldavo.sdk.entity.visit.VisitMarker;
import com.taldavo.sdk.exception.FeatureNotEnabledException;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.entity.Id;
import com.taldavo.sdk.internal.entity.VisitModalityImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerDetailsOverrideImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerInfoImpl;
import com.taldavo.sdk.internal.entity.legal.LegalTextImpl;
import com.taldavo.sdk.internal.entity.practice.PracticeInfoImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Real implementation of a {@link VisitContext}
 */
public class VisitContextImpl extends AbsSDKEntity implements VisitContext {
    public static final AbsParcelableEntity.ParcelableCreator<VisitContextImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(VisitContextImpl.class);

    @Expose
    @SerializedName("isQuickConnect")
    private boolean quickConnect;

    @Expose
    @SerializedName("consumerFeedbackQuestion")
    private ConsumerFeedbackQuestionImpl consumerFeedbackQuestion;

    /**
     * Has no JSON key; it is set only through setVisitConsumer or copyFromVisit.
     */
    private VisitConsumer consumer;
    private Date firstAvailableSearchStartTime;
    private Date firstAvailableSearchEndTime;
    private String proposedCouponCode;
    private Set<String> guestInvitationEmails;

    /**
     * Set through setIntakeRequestId and sent by toVisitRequest as the engagement id being
     * transferred from.
     */
    private Id intakeRequestId;

    @Expose
    @SerializedName("member")
    @VisibleForTesting
    ConsumerInfoImpl consumerInfo;
    /**
     * Filled by setConsumerOverrideDetails, which casts to this Impl type, so any other
     * implementation of the interface fails there with ClassCastException.
     */
    private ConsumerDetailsOverrideImpl consumerOverrideDetails;

    private String visitSourceId;

    // Transfer info
    private boolean followUpRequired;
    /**
     * Holds the suggested transfer type copied in copyFromVisit. The id sent as the specialty is
     * kept separately, in onDemandSpecialtyId.
     */
    private String visitReason;

    @Expose
    @SerializedName("providerId")
    private String providerId;

    private String providerName;

    @Expose
    @SerializedName("onDemandSpecialtyId")
    private String onDemandSpecialtyId;

    /**
     * While false, setGuestInvitationEmails throws; it is switched on only through
     * setMultipleParticipantsEnabled.
     */
    private boolean multipleParticipantsEnabled = false;
    private boolean firstAvailableVisit = false;
    private boolean dismissed = false;

    @Expose
    @SerializedName("engagementId")
    private String engagementId;

    /**
     * getAvailableModalities replaces a null value with an empty set, and copyFromVisit replaces
     * it with a set holding the copied modality.
     */
    @Expose
    @SerializedName("availableModalities")
    Set<VisitModalityImpl> availableModalities;

    @Expose
    @SerializedName("requireAddress")
    private boolean requireAddress;

    @Expose
    @SerializedName("canPrescribe")
    private boolean canPrescribe;

    @Expose
    @SerializedName("showTriageQuestions")
    private boolean showTriageQuestions;

    @Expose
    @SerializedName("showConditionsQuestion")
    private boolean showConditionsQuestion;

    @Expose
    @SerializedName("showAllergiesQuestion")
    private boolean showAllergiesQuestion;

    @Expose
    @SerializedName("showMedicationsQuestion")
    private boolean showMedicationsQuestion;

    @Expose
    @SerializedName("showVitalsQuestion")
    private boolean showVitalsQuestion;

    @Expose
    @SerializedName("hasHealthHistory")
    private boolean hasHealthHistory;

    @Expose
    @SerializedName("requireResidencyCheck")
    private boolean requireResidencyCheck;

    @Expose
    @SerializedName("practice")
    private PracticeInfoImpl practice;

    @Expose
    @SerializedName("disclaimers")
    List<LegalTextImpl> disclaimers;

    @Expose
    @SerializedName("intakeId")
    private Id intakeId;

    /**
     * Plain question texts from JSON; getTriageQuestions turns them into TriageQuestionImpl
     * objects once and caches them in triageQuestions.
     */
    @Expose
    @SerializedName("triageQuestionList")
    List<String> triageQuestionList;

    @Expose
    @SerializedName("callback")
    protected String callbackNumber;

    @Expose
    @SerializedName("modality")
    protected VisitModalityImpl modality;

    /**
     * Starts as an empty list, so getSelectedTopics can loop over it on a freshly built instance;
     * Gson or copyFromVisit may replace it.
     */
    @Expose
    @SerializedName("topics")
    List<TopicImpl> topics = new ArrayList<>();

    /**
     * Either built from triageQuestionList on the first getTriageQuestions call or taken from a
     * visit in copyFromVisit. The answers set on these objects are what toVisitRequest sends.
     */
    @VisibleForTesting
    public List<TriageQuestionImpl> triageQuestions;

    @VisibleForTesting
    public boolean shareHealthSummary;

    @VisibleForTesting
    public String otherTopic; // Other, outside assigned topics

    /**
     * Wall-clock milliseconds since the epoch, taken once in the constructor and never changed
     * afterwards.
     */
    private final long creationTime;

    public VisitContextImpl() {
        this.creationTime = new Date().getTime();
    }

    private List<Topic> getSelectedTopics() {
        // Walks the topics in list order and keeps the flagged ones, giving an empty list when
        // none is selected.
        List<Topic> selected = new ArrayList<>();
        for (Topic topic : topics) {
            if (topic.isSelected()) {
                selected.add(topic);
            }
        }
        return selected;
    }

    public String getEngagementId() {
        return engagementId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public Id getIntakeId() {
        return intakeId;
    }

    public String getOnDemandSpecialtyId() {
        return onDemandSpecialtyId;
    }

    String getOtherTopic() {
        return otherTopic;
    }

    public String getVisitReason() {
        return visitReason;
    }

    /**
     * Get's the time for which this {@link VisitContext} was created.
     *
     * @return a long representing time in millis since epoch.
     */
    public long getCreationTime() {
        return creationTime;
    }

    @Override
    public Set<VisitModality> getAvailableModalities() {
        // Creates and stores an empty set when none exists, so callers never get null and anything
        // they add stays in this context.
        if (availableModalities == null) {
            availableModalities = new HashSet<>();
        }

        return (Set<VisitModality>) (Set<?>) availableModalities;
    }

    @Override
    public String getCallbackNumber() {
        return callbackNumber;
    }

    @Override
    public ConsumerFeedbackQuestion getConsumerFeedbackQuestion() {
        return consumerFeedbackQuestion;
    }

    @Override
    public ConsumerInfo getConsumerInfo() {
        return consumerInfo;
    }

    @Override
    public Date getFirstAvailableSearchEndTime() {
        return firstAvailableSearchEndTime;
    }

    @Override
    public Date getFirstAvailableSearchStartTime() {
        return firstAvailableSearchStartTime;
    }

    @Override
    @NonNull
    public List<LegalText> getLegalTexts() {
        // Unchecked wildcard cast of the stored disclaimers; the same list object is later passed
        // by toVisitRequest as the disclaimer ids.
        return (List<LegalText>) (List<?>) disclaimers;
    }

    @Override
    public VisitModality getModality() {
        return modality;
    }

    @Override
    public PracticeInfo getPractice() {
        return practice;
    }

    @Override
    public String getProposedCouponCode() {
        return proposedCouponCode;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    @Override
    public String getProviderName() {
        return providerName;
    }

    @NonNull
    @Override
    public List<Topic> getTopics() {
        return (List<Topic>) (List<?>) topics;
    }

    @Override
    public List<VisitMarker> getTriageQuestions() {

        // With no question texts and no copied questions, each call gets a new empty list and
        // nothing is cached.
        if (triageQuestionList == null && triageQuestions == null) {
            return new ArrayList<>();
        }

        // Build the question objects once from the plain question texts
        if (triageQuestions == null) {
            triageQuestions = new ArrayList<>();
            // Each text becomes one question with an empty answer, in the same order. For example,
            // ["Fever?", "Cough?"] gives two TriageQuestionImpl objects, the first holding
            // "Fever?".
            for (String question : triageQuestionList) {
                TriageQuestionImpl impl = new TriageQuestionImpl();
                impl.setQuestion(question);
                triageQuestions.add(impl);
            }
        }

        // Returns the cached list itself, so answers set on its elements through setAnswer are
        // what getTriageAnswers later reads.
        return (List<VisitMarker>) (List<?>) triageQuestions;
    }

    Id getIntakeRequestId() {
        return intakeRequestId;
    }

    @Override
    public boolean hasAppointment() {
        // An appointment counts as present when engagementId is neither null nor empty;
        // hasOnDemandSpecialty and hasProvider apply the same test to their ids.
        return !TextUtils.isEmpty(engagementId);
    }

    @Override
    public boolean hasOnDemandSpecialty() {
        return !TextUtils.isEmpty(onDemandSpecialtyId);
    }

    @Override
    public boolean hasProvider() {
        return !TextUtils.isEmpty(providerId);
    }

    List<String> getTriageAnswers() {
        // Yields one answer per built question, in question order. For example, two questions with
        // only the first answered "Yes" give ["Yes", ""]. If getTriageQuestions was never called
        // and copyFromVisit never ran, triageQuestions is still null and the list is empty even
        // when question texts exist.
        List<String> triageAnswers = new ArrayList<>();
        if (triageQuestions != null) {
            for (VisitMarker marker : triageQuestions) {
                triageAnswers.add(((TriageQuestionImpl) marker).getAnswer());
            }
        }
        return triageAnswers;
    }

    @Override
    public boolean isCanPrescribe() {
        return canPrescribe;
    }

    @Override
    public boolean isFirstAvailableVisit() {
        return firstAvailableVisit;
    }

    @Override
    public boolean isHasHealthHistory() {
        return hasHealthHistory;
    }

    @Override
    public boolean isRequireAddress() {
        return requireAddress;
    }

    public VisitConsumer getVisitConsumer() {
        return consumer;
    }

    public VisitRequest toVisitRequest() {

        // Reads the current state at call time, so topic selections, triage answers and other
        // caller choices must be made before this is called.
        VisitRequest request = new VisitRequest();
        request.setShareHealthSummary(shareHealthSummary);
        request.setOtherTopic(otherTopic);
        // Passes the selected Topic objects themselves to the setter.
        request.setTopicIds(getSelectedTopics());
        request.setCallbackNumber(callbackNumber);
        request.setTriageIntakeAnswers(getTriageAnswers());
        request.setMember(getConsumerInfo());
        request.setProviderId(getProviderId());
        request.setEngagementId(getEngagementId());
        request.setTriageIntakeId(getIntakeId());
        request.setDisclaimerIds(getLegalTexts());
        request.setTransferFromEngagementId(getIntakeRequestId());

        request.setOnDemandSpecialtyId(getOnDemandSpecialtyId());
        request.setConsumerOverrideDetails(consumerOverrideDetails);
        request.setVisitSourceId(visitSourceId);
        request.setIsQuickConnect(quickConnect);
        // A null modality sends a null modality type instead of failing.
        request.setModality(modality != null ? modality.getModalityType() : null);
        // The followUpRequired flag set through setFollowUpRequired is sent as the quick-transfer
        // flag.
        request.setIsQuickTransfer(followUpRequired);
        return request;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    boolean isRequireResidencyCheck() {
        return requireResidencyCheck;
    }

    boolean isShareHealthSummary() {
        return shareHealthSummary;
    }

    @Override
    public void setCallbackNumber(@NonNull String callbackNumber) {
        this.callbackNumber = callbackNumber;
    }

    @Override
    public void setConsumerOverrideDetails(@NonNull ConsumerDetailsOverride consumerOverrideDetails) {
        this.consumerOverrideDetails = (ConsumerDetailsOverrideImpl) consumerOverrideDetails;
    }

    @Override
    public void setGuestInvitationEmails(@NonNull Set<String> emails) throws FeatureNotEnabledException {
        // Throws before storing anything, so the previously stored emails stay unchanged.
        if (!multipleParticipantsEnabled) {
            throw new FeatureNotEnabledException("multiple video participants feature not enabled");
        }
        guestInvitationEmails = emails;
    }

    @Override
    public void setIsQuickConnect(boolean isQuickConnect) {
        this.quickConnect = isQuickConnect;
    }

    @Override
    public void setModality(VisitModality modality) {
        this.modality = (VisitModalityImpl) modality;
    }

    @Override
    public void setOtherTopic(@NonNull String topic) {
        this.otherTopic = topic;
    }

    @Override
    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public void setShareHealthSummary(@NonNull boolean shareHealthSummary) {
        this.shareHealthSummary = shareHealthSummary;
    }

    @Override
    public void setVisitSourceId(@NonNull String visitSourceId) {
        this.visitSourceId = visitSourceId;
    }

    @Override
    public boolean showAllergiesQuestion() {
        return showAllergiesQuestion;
    }

    @Override
    public boolean showConditionsQuestion() {
        return showConditionsQuestion;
    }

    @Override
    public boolean showMedicationsQuestion() {
        return showMedicationsQuestion;
    }

    @Override
    public boolean showTriageQuestions() {
        return showTriageQuestions;
    }

    @Override
    public boolean showVitalsQuestion() {
        return showVitalsQuestion;
    }

    public void setProposedCouponCode(String proposedCouponCode) {
        this.proposedCouponCode = proposedCouponCode;
    }

    public void setFirstAvailableSearchStartTime(Date firstAvailableSearchStartTime) {
        this.firstAvailableSearchStartTime = firstAvailableSearchStartTime;
    }

    public void setFollowUpRequired(boolean followUpRequired) {
        this.followUpRequired = followUpRequired;
    }

    public void setMultipleParticipantsEnabled(boolean multipleParticipantsEnabled) {
        this.multipleParticipantsEnabled = multipleParticipantsEnabled;
    }

    public void setFirstAvailableSearchEndTime(Date firstAvailableSearchEndTime) {
        this.firstAvailableSearchEndTime = firstAvailableSearchEndTime;
    }

    public Set<String> getGuestInvitationEmails() {
        return guestInvitationEmails;
    }

    public void setVisitConsumer(VisitConsumer consumer) {
        this.consumer = consumer;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void setFirstAvailableVisit(boolean firstAvailableVisit) {
        this.firstAvailableVisit = firstAvailableVisit;
    }

    public void copyFromVisit(VisitImpl visit) {
        // Overwrites only the fields listed here. Everything else, such as practice, disclaimers,
        // provider id, engagement id and the JSON question flags, keeps its current value.
        this.firstAvailableVisit = visit.isFirstAvailableVisit();
        this.requireResidencyCheck = visit.isRequiresPaymentOverride();
        this.consumer = visit.getVisitConsumer();
        this.guestInvitationEmails = visit.getInvitedGuestEmails();
        this.topics = visit.getTopics();
        this.otherTopic = visit.getOtherTopic();
        this.callbackNumber = visit.getCallbackNumber();
        this.shareHealthSummary = visit.isShareHealthSummary();
        this.triageQuestions = visit.getTriageQuestions();
        // The visit's reason is taken as the specialty id; when the visit is a SpeedPassImpl, that
        // reason is its specialty's encrypted id.
        this.onDemandSpecialtyId = visit.getVisitReason();
        this.firstAvailableSearchStartTime = visit.getFirstAvailableSearchStartTime();
        this.firstAvailableSearchEndTime = visit.getFirstAvailableSearchEndTime();
        this.visitReason = visit.getSuggestedTransferType();
        this.modality = visit.modality;
        this.consumerFeedbackQuestion = (ConsumerFeedbackQuestionImpl) visit.getConsumerFeedbackQuestion();

        // Replaces the available modalities with a new set holding only the modality just copied,
        // so a context built from a visit offers that single modality.
        this.availableModalities = new HashSet<>();
        availableModalities.add(modality);
    }

    public void setIntakeRequestId(Id intakeRequestId) {
        this.intakeRequestId = intakeRequestId;
    }
}
