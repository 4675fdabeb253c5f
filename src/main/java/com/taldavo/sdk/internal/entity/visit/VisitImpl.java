/*
 * Holds the state of one visit as the server reports it, together with client-side state that the
 * JSON never carries. Gson fills the exposed fields from their named keys; the remaining fields
 * are filled afterwards by the setters or by one of three init methods, which copy from a visit
 * context, a speed pass or an earlier VisitImpl. Getters mostly hand back the stored references,
 * so any list, set or map returned here is the same object the visit holds. firstAvailableVisit,
 * requiresPaymentOverride and visitCost feed the two derived answers, getVisitType and
 * requiresPaymentMethod.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.taldavo.sdk.entity.VisitModality;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.provider.Provider;
import com.taldavo.sdk.entity.visit.ConsumerFeedbackQuestion;
import com.taldavo.sdk.entity.visit.Visit;
import com.taldavo.sdk.entity.visit.VisitCost;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.VisitModalityImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.taldavo.sdk.internal.entity.provider.ProviderImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * {@link Visit} implementation class.
 */
public class VisitImpl extends AbsIdEntity implements Visit {

    /**
     * Android rebuilds a Parcelable from a Parcel through a public static CREATOR field; this one
     * is constructed with VisitImpl.class so parcelled visits come back as this type.
     */
    public static final AbsParcelableEntity.ParcelableCreator<VisitImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(VisitImpl.class);

    // fields to be parsed by gson
    @Expose
    @SerializedName("member")
    private ConsumerImpl member;
    @Expose
    @SerializedName("memberProxy")
    private ConsumerImpl memberProxy;

    @Expose
    @SerializedName("providerConnected")
    private boolean providerConnected;
    @Expose
    @SerializedName("finished")
    private boolean finished;
    @Expose
    @SerializedName("endReason")
    private String endReason;
    @Expose
    @SerializedName("disposition")
    private String disposition;
    @Expose
    @SerializedName("providerSuggestEnd")
    private boolean providerSuggestEnd;
    @Expose
    @SerializedName("modality")
    protected VisitModalityImpl modality;
    /**
     * The server sends remaining time under two keys; each getter returns its own field as
     * received, with no conversion between the two.
     */
    @Expose
    @SerializedName("timeRemaining")
    private long timeRemaining;
    @Expose
    @SerializedName("timeRemainingMilliseconds")
    private long timeRemainingMilliseconds;
    @Expose
    @SerializedName("hidePatientTimer")
    private boolean hidePatientTimer;
    /**
     * Read by requiresPaymentMethod; replaced by setVisitCost and by initFromVisit, but left alone
     * by initFromVisitContext.
     */
    @Expose
    @SerializedName("visitCost")
    private VisitCostImpl visitCost;
    /**
     * Parsed from the callback key, then overwritten by setCallbackNumber and by both
     * initFromVisitContext and initFromVisit, so a parsed value does not survive either init call.
     */
    @Expose
    @SerializedName("callback")
    protected String callbackNumber;
    /**
     * Parsed from JSON, but setAssignedProvider and initFromSpeedPass can replace it.
     */
    @Expose
    @SerializedName("assignedProvider")
    private ProviderImpl assignedProvider;
    /**
     * Boxed, so it stays null when the key is absent from the JSON instead of reading as zero;
     * callers of getPatientsAheadOfYou must handle null.
     */
    @Expose
    @SerializedName("patientsAheadOfYou")
    private Integer patientsAheadOfYou;
    @Expose
    @SerializedName("tytoLiveStreamingEnabled")
    private boolean tytoLiveStreamingEnabled;
    @Expose
    @SerializedName("isProviderForManualTransferEligibleForQuickTransfer")
    private boolean providerForManualTransferEligibleForQuickTransfer;

    @Expose
    @SerializedName("sourceId")
    private String sourceId;

    /**
     * Keyed by the JSON object's keys; getVisitIntegrations exposes this same map with its values
     * typed as Object.
     */
    @Expose
    @SerializedName("integrations")
    private Map<String, VisitIntegrationImpl> integrations;

    @Expose
    @SerializedName("isSuggestedProviderEligibleForQuickTransfer")
    private boolean suggestedProviderEligibleForQuickTransfer;
    /**
     * Its presence alone decides hasVisitTransfer.
     */
    @Expose
    @SerializedName("providerForManualTransfer")
    private ProviderImpl providerForManualTransfer;
    @Expose
    @SerializedName("providerProxy")
    private ProviderImpl providerProxy;
    @Expose
    @SerializedName("suggestedProviderForTransfer")
    private ProviderImpl suggestedProviderForTransfer;
    @Expose
    @SerializedName("suggestedProviderForAskMeTransfer")
    protected boolean suggestedProviderForAskMeTransfer;
    @Expose
    @SerializedName("chatReport")
    private ChatReportImpl chatReport;
    @Expose
    @SerializedName("possibleFirstAvailableTransferAcceptedByMember")
    protected boolean possibleFirstAvailableTransferAcceptedByMember;
    @Expose
    @SerializedName("hasMemberInitiatedIVR")
    private boolean hasMemberInitiatedIVR;
    @Expose
    @SerializedName("ivrRetryCount")
    private int ivrRetryCount;
    @Expose
    @SerializedName("suggestedTransferType")
    protected String suggestedTransferType;
    @Expose
    @SerializedName("multiwayVideoEnabled")
    private boolean multiwayVideoEnabled;
    @Expose
    @SerializedName("conference")
    private Conference conference;
    @Expose
    @SerializedName("videoInvitesSent")
    private int videoInvitesSent;
    @Expose
    @SerializedName("paidExtensionOffered")
    private boolean paidExtensionOffered;
    @Expose
    @SerializedName("memberInitiatedIVRStatus")
    private String memberInitiatedIVRStatus;
    @Expose
    @SerializedName("initiatorEngagementOverridePhone")
    private String initiatorEngagementOverridePhone;
    @Expose
    @SerializedName("formattedInitiatorEngagementOverridePhone")
    private String formattedInitiatorEngagementOverridePhone;

    @Expose
    @SerializedName("shortExtensionEntity")
    private VisitExtension shortExtensionEntity;
    @Expose
    @SerializedName("longExtensionEntity")
    private VisitExtension longExtensionEntity;
    @Expose
    @SerializedName("noExtensionEntity")
    private VisitExtension noExtensionEntity;

    /**
     * Replaced wholesale by initFromVisitContext and initFromVisit, so the set parsed from JSON is
     * lost after either call.
     */
    @Expose
    @SerializedName("invitedGuestEmails")
    private Set<String> invitedGuestEmails;

    @Expose
    @SerializedName("providerConnectionType")
    private String providerConnectionType;

    @Expose
    @SerializedName("isVideoCallbackActive")
    protected boolean isVideoCallbackActive;
    @Expose
    @SerializedName("isVideoCallbackReturnInitiated")
    protected boolean isVideoCallbackReturnInitiated;
    @Expose
    @SerializedName("isVideoCallbackReturnCanceled")
    protected boolean isVideoCallbackReturnCanceled;
    /**
     * Like callbackNumber, parsed from JSON but overwritten by both initFromVisitContext and
     * initFromVisit.
     */
    @Expose
    @SerializedName("consumerFeedbackQuestion")
    private ConsumerFeedbackQuestionImpl consumerFeedbackQuestion;
    // transfers, not parsed by gson
    private VisitTransferImpl suggestedTransfer;
    /**
     * Like suggestedTransfer, held only in memory and set through its setter;
     * getDeclineAndTransfer returns null until then.
     */
    private VisitTransferImpl declineAndTransfer;

    // fields not to be parsed by gson
    private VisitConsumer visitConsumer;
    /**
     * Stays false until an init method sets it; getVisitType reports DIRECT while it is false.
     */
    private boolean firstAvailableVisit = false;
    /**
     * Set from the context's dismissed flag by initFromVisitContext, copied by initFromVisit, or
     * set through setAskMeQueued.
     */
    private boolean askMeQueued;
    /**
     * Public for tests. When true, requiresPaymentMethod answers true without looking at
     * visitCost; initFromVisitContext sets it from the context's residency-check flag.
     */
    @VisibleForTesting
    public boolean requiresPaymentOverride;

    private Date firstAvailableSearchStartTime;
    private Date firstAvailableSearchEndTime;

    /**
     * Filled from the context's on-demand specialty id, from the speed pass's visit reason, or
     * from another visit, depending on which init method ran.
     */
    private String visitReason;
    private String otherTopic;
    /**
     * Starts as an empty list, but initFromVisitContext, initFromVisit and setTopics replace the
     * reference with their source's list, so later changes to that source list show through here.
     */
    private List<TopicImpl> topics = new ArrayList<>();
    /**
     * Null until set by an init method or by setTriageQuestions.
     */
    private List<TriageQuestionImpl> triageQuestions;
    private boolean shareHealthSummary;

    public void setAssignedProvider(ProviderImpl assignedProvider) {
        this.assignedProvider = assignedProvider;
    }

    /**
     * The only way suggestedTransfer gets a value, since it is not read from JSON.
     */
    public void setSuggestedTransfer(VisitTransferImpl suggestedTransfer) {
        this.suggestedTransfer = suggestedTransfer;
    }

    public VisitExtension getLongExtensionEntity() {
        return this.longExtensionEntity;
    }

    public String getVisitReason() {
        return visitReason;
    }

    public String getOtherTopic() {
        return this.otherTopic;
    }

    public String getProviderConnectionType() {
        return providerConnectionType;
    }

    public ProviderImpl getProviderForManualTransfer() {
        return providerForManualTransfer;
    }

    /**
     * Returns the parsed provider, or the one put there by setAssignedProvider or
     * initFromSpeedPass.
     */
    @Override
    @NonNull
    public Provider getAssignedProvider() {
        return assignedProvider;
    }

    public String getCallbackNumber() {
        return callbackNumber;
    }

    /**
     * Exposes the parsed chat report through the public ChatHistory type.
     */
    public com.taldavo.sdk.entity.visit.ChatHistory getChatReport() {
        return chatReport;
    }

    /**
     * Returns member only, never memberProxy.
     */
    @Override
    @NonNull
    public Consumer getConsumer() {
        return member;
    }

    public ConsumerFeedbackQuestion getConsumerFeedbackQuestion() {
        return consumerFeedbackQuestion;
    }

    @Override
    public String getConsumerInitiatedIVRStatus() {
        return memberInitiatedIVRStatus;
    }

    @Override
    public String getDisposition() {
        return disposition;
    }

    public String getEndReason() {
        return endReason;
    }

    public Date getFirstAvailableSearchEndTime() {
        return firstAvailableSearchEndTime;
    }

    public Date getFirstAvailableSearchStartTime() {
        return firstAvailableSearchStartTime;
    }

    /**
     * Formatted form of the override phone; getInitiatorOverridePhoneNumber and
     * getOverridePhoneNumber both return the unformatted field.
     */
    public @Nullable String getFormattedOverridePhoneNumber() { return formattedInitiatorEngagementOverridePhone; }

    @Override
    public boolean getHasConsumerInitiatedIVR() {
        return hasMemberInitiatedIVR;
    }

    @Override
    public int getIVRRetryCount() {
        return ivrRetryCount;
    }

    public @Nullable String getInitiatorOverridePhoneNumber() { return initiatorEngagementOverridePhone; }

    @NonNull
    public VisitModality getModality() {
        return modality;
    }

    /**
     * Returns the same field as getInitiatorOverridePhoneNumber.
     */
    public @Nullable String getOverridePhoneNumber() {
        return initiatorEngagementOverridePhone;
    }

    public Integer getPatientsAheadOfYou() {
        return patientsAheadOfYou;
    }

    public String getSourceId() { return sourceId; }

    public List<TopicImpl> getTopics() {
        return topics;
    }

    public List<TriageQuestionImpl> getTriageQuestions() {
        return triageQuestions;
    }

    @Override
    public VisitCost getVisitCost() {
        return visitCost;
    }

    /**
     * The double cast through the raw Map type retypes the same map object without copying it. Its
     * values are still VisitIntegrationImpl instances, and a null integrations field comes back as
     * null.
     */
    public Map<String, Object> getVisitIntegrations() {
        return (Map<String, Object>) (Map) integrations;
    }

    /**
     * Derived from firstAvailableVisit: true gives ASK_ME and false gives DIRECT. For example, a
     * visit built by initFromSpeedPass from a speed pass with no selected provider reports ASK_ME.
     */
    public String getVisitType() {
        return isFirstAvailableVisit() ? "ASK_ME" : "DIRECT";
    }

    /**
     * True exactly when the server sent a provider for manual transfer; the suggested-transfer
     * fields do not affect the answer.
     */
    public boolean hasVisitTransfer() {
        return providerForManualTransfer != null;
    }

    public ProviderImpl getSuggestedProviderForTransfer() {
        return suggestedProviderForTransfer;
    }

    public boolean isFirstAvailableVisit() {
        return firstAvailableVisit;
    }

    public boolean isVideoCallbackActive() {
        return isVideoCallbackActive;
    }

    @Override
    public boolean isVideoCallbackReturnCanceled() {
        return isVideoCallbackReturnCanceled;
    }

    @Override
    public boolean isVideoCallbackReturnInitiated() {
        return isVideoCallbackReturnInitiated;
    }

    public String getSuggestedTransferType() {
        return suggestedTransferType;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public long getTimeRemainingMilliseconds() {
        return timeRemainingMilliseconds;
    }

    public VisitConsumer getVisitConsumer() {
        return visitConsumer;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isHidePatientTimer() {
        return hidePatientTimer;
    }

    public boolean isAskMeQueued() {
        return askMeQueued;
    }

    public boolean isMultiwayVideoEnabled() {
        return multiwayVideoEnabled;
    }

    public boolean isPaidExtensionOffered() {
        return paidExtensionOffered;
    }
    
    /**
     * A short-circuit or: payment is needed when the override is set, and otherwise when the cost
     * is not free. With the override true, visitCost is never read; with it false, visitCost must
     * be non-null.
     */
    public boolean requiresPaymentMethod() {
        return requiresPaymentOverride || !visitCost.isFree();
    }

    public boolean isPossibleFirstAvailableTransferAccepted() {
        return possibleFirstAvailableTransferAcceptedByMember;
    }

    /**
     * Overwrites the parsed callback value; both init methods that take a context or an earlier
     * visit overwrite it as well.
     */
    public void setCallbackNumber(String callbackNumber) {
        this.callbackNumber = callbackNumber;
    }

    public void setOtherTopic(@NonNull String otherOnDemandTopic) {
        this.otherTopic = otherOnDemandTopic;
    }

    public void setShareHealthSummary(@NonNull boolean shareHealthSummary) {
        this.shareHealthSummary = shareHealthSummary;
    }

    public boolean isProviderConnected() {
        return providerConnected;
    }

    public boolean tytoLiveStreamingEnabled() {
        return tytoLiveStreamingEnabled;
    }

    public boolean isProviderForManualTransferEligibleForQuickTransfer() {
        return providerForManualTransferEligibleForQuickTransfer;
    }

    public boolean isRequiresPaymentOverride() {
        return requiresPaymentOverride;
    }

    public boolean isShareHealthSummary() {
        return shareHealthSummary;
    }

    public boolean isSuggestedProviderEligibleForQuickTransfer() {
        return suggestedProviderEligibleForQuickTransfer;
    }

    public boolean isSuggestedProviderForAskMeTransfer() {
        return suggestedProviderForAskMeTransfer;
    }

    public void setEndReason(String endReason) {
        this.endReason = endReason;
    }

    public Set<String> getInvitedGuestEmails() {
        return invitedGuestEmails;
    }

    @Override
    public VisitTransferImpl getDeclineAndTransfer() {
        return declineAndTransfer;
    }

    @Override
    public VisitTransferImpl getSuggestedTransfer() {
        return suggestedTransfer;
    }

    /**
     * Accepts the interface but casts to VisitCostImpl, so passing any other implementation throws
     * ClassCastException here.
     */
    public void setVisitCost(VisitCost visitCost) {
        this.visitCost = (VisitCostImpl) visitCost;
    }
    public void setAskMeQueued(boolean askMeQueued) {
        this.askMeQueued = askMeQueued;
    }

    /**
     * Copies the client-side choices made before the visit started. Some names change on the way:
     * the dismissed flag becomes askMeQueued, the residency-check flag becomes
     * requiresPaymentOverride, and the on-demand specialty id becomes visitReason. Among the
     * parsed fields, only invitedGuestEmails, callbackNumber and consumerFeedbackQuestion are
     * overwritten; visitCost is left untouched.
     */
    public void initFromVisitContext(VisitContextImpl visitContext) {
        this.firstAvailableVisit = visitContext.isFirstAvailableVisit();
        this.askMeQueued = visitContext.isDismissed();
        this.requiresPaymentOverride = visitContext.isRequireResidencyCheck();
        this.visitConsumer = visitContext.getVisitConsumer();
        this.invitedGuestEmails = visitContext.getGuestInvitationEmails();
        // The raw cast retypes the context's list without copying it; an element that is not a
        // TopicImpl would throw ClassCastException only when it is read back as one.
        this.topics = (List<TopicImpl>) (List) visitContext.getTopics();
        this.otherTopic = visitContext.getOtherTopic();
        this.callbackNumber = visitContext.getCallbackNumber();
        this.shareHealthSummary = visitContext.isShareHealthSummary();
        // Same raw-cast retyping as for topics, with TriageQuestionImpl as the element type.
        this.triageQuestions = (List<TriageQuestionImpl>) (List) visitContext.getTriageQuestions();

        this.visitReason = visitContext.getOnDemandSpecialtyId();

        this.firstAvailableSearchStartTime = visitContext.getFirstAvailableSearchStartTime();
        this.firstAvailableSearchEndTime = visitContext.getFirstAvailableSearchEndTime();

        // Cast to the implementation type, so a different ConsumerFeedbackQuestion implementation
        // throws ClassCastException.
        this.consumerFeedbackQuestion = (ConsumerFeedbackQuestionImpl) visitContext.getConsumerFeedbackQuestion();
    }

    public void setTriageQuestions(List<TriageQuestionImpl> triageQuestions) {
        this.triageQuestions = triageQuestions;
    }

    public void setFirstAvailableSearchStartTime(Date firstAvailableSearchStartTime) {
        this.firstAvailableSearchStartTime = firstAvailableSearchStartTime;
    }

    public void setSuggestedTransferType(String suggestedTransferType) {
        this.suggestedTransferType = suggestedTransferType;
    }

    /**
     * Fills only the consumer, reason, provider and visit type; every other client-side field
     * keeps its current value.
     */
    public void initFromSpeedPass(SpeedPassImpl speedPass) {
        // Wraps the speed pass's consumer in a new VisitConsumer rather than reusing an existing
        // one; the consumer must be a ConsumerImpl for the cast to succeed.
        this.visitConsumer = new VisitConsumer((ConsumerImpl) speedPass.getConsumer());
        this.visitReason = speedPass.getVisitReason();
        this.assignedProvider = (ProviderImpl) speedPass.getSelectedProvider();
        // A null selected provider leaves assignedProvider null and marks the visit as
        // first-available, which turns getVisitType into ASK_ME.
        this.firstAvailableVisit = speedPass.getSelectedProvider() == null;
    }

    /**
     * Carries the client-side state over from another VisitImpl. References are copied, not
     * contents, so both visits then share the same lists, set and cost objects.
     */
    public void initFromVisit(VisitImpl visit) {
        this.firstAvailableVisit = visit.isFirstAvailableVisit();
        this.askMeQueued = visit.isAskMeQueued();

        this.requiresPaymentOverride = visit.isRequiresPaymentOverride();

        this.visitConsumer = visit.getVisitConsumer();

        this.invitedGuestEmails = visit.getInvitedGuestEmails();

        this.topics = visit.getTopics();
        this.otherTopic = visit.getOtherTopic();
        this.callbackNumber = visit.getCallbackNumber();
        this.shareHealthSummary = visit.isShareHealthSummary();
        this.triageQuestions = visit.getTriageQuestions();

        this.visitReason = visit.getVisitReason();

        this.firstAvailableSearchStartTime = visit.getFirstAvailableSearchStartTime();
        this.firstAvailableSearchEndTime = visit.getFirstAvailableSearchEndTime();

        // Unlike initFromVisitContext, this also takes the other visit's cost, replacing any cost
        // parsed into this one.
        this.visitCost = (VisitCostImpl) visit.getVisitCost();
        this.consumerFeedbackQuestion = (ConsumerFeedbackQuestionImpl) visit.getConsumerFeedbackQuestion();
    }

    public Conference getConference() {
        return conference;
    }

    public void setHasMemberInitiatedIVR(boolean hasMemberInitiatedIVR) {
        this.hasMemberInitiatedIVR = hasMemberInitiatedIVR;
    }

    public void setVisitConsumer(VisitConsumer visitConsumer) {
        this.visitConsumer = visitConsumer;
    }

    public void setDeclineAndTransfer(VisitTransferImpl declineAndTransfer) {
        this.declineAndTransfer = declineAndTransfer;
    }

    public void setTopics(List<TopicImpl> topics) {
        this.topics = topics;
    }

    public void setFirstAvailableSearchEndTime(Date firstAvailableSearchEndTime) {
        this.firstAvailableSearchEndTime = firstAvailableSearchEndTime;
    }

}
