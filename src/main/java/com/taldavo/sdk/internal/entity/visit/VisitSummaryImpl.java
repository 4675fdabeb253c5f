/*
 * Read-only view of a visit's details, filled by Gson from JSON and handed out through the
 * VisitSummary interface. Fields hold the internal Impl types while getters return the public
 * interfaces. Most getters return the stored object directly. The exception is getTriageQuestions,
 * which pairs two parallel string lists into VisitMarker objects on each call. Only the two triage
 * lists are package-visible, so code in this package, such as tests, can fill them without Gson.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.State;
import com.taldavo.sdk.entity.VisitModality;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.ConsumerInfo;
import com.taldavo.sdk.entity.pharmacy.Pharmacy;
import com.taldavo.sdk.entity.provider.ProviderInfo;
import com.taldavo.sdk.entity.visit.ConsumerFeedbackQuestion;
import com.taldavo.sdk.entity.visit.Intake;
import com.taldavo.sdk.entity.visit.ProviderEntries;
import com.taldavo.sdk.entity.visit.StateFormularyRestriction;
import com.taldavo.sdk.entity.visit.VisitCost;
import com.taldavo.sdk.entity.visit.VisitMarker;
import com.taldavo.sdk.entity.visit.VisitSchedule;
import com.taldavo.sdk.entity.visit.VisitSummary;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.entity.AddressImpl;
import com.taldavo.sdk.internal.entity.Id;
import com.taldavo.sdk.internal.entity.StateImpl;
import com.taldavo.sdk.internal.entity.VisitModalityImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerInfoImpl;
import com.taldavo.sdk.internal.entity.pharmacy.PharmacyImpl;
import com.taldavo.sdk.internal.entity.provider.ProviderInfoImpl;
import com.taldavo.sdk.internal.util.SdkLog;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class VisitSummaryImpl extends AbsSDKEntity implements VisitSummary {

    
    public static final AbsParcelableEntity.ParcelableCreator<VisitSummaryImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(VisitSummaryImpl.class);
    
    /**
     * Log tag for this class; it holds the name of the VisitSummary interface, not of this
     * implementation.
     */
    protected static final String CLASS_NAME = VisitSummary.class.getName();

    @Expose
    @SerializedName("engagementId")
    private Id engagementId;

    @Expose
    @SerializedName("member")
    private ConsumerImpl member;

    @Expose
    @SerializedName("intake")
    private IntakeImpl intake;

    /**
     * Protected, so subclasses can read or replace the modality directly.
     */
    @Expose
    @SerializedName("modality")
    protected VisitModalityImpl modality;

    @Expose
    @SerializedName("memberProxy")
    private ConsumerInfoImpl memberProxy;

    @Expose
    @SerializedName("providerProxy")
    private ProviderInfoImpl providerProxy;

    @Expose
    @SerializedName("assignedProvider")
    private ProviderInfoImpl assignedProvider;

    @Expose
    @SerializedName("memberLocation")
    private StateImpl memberLocation;

    /**
     * Separate from memberLocation; getShippingAddress returns it as the public Address type.
     */
    @Expose
    @SerializedName("shippingAddress")
    private AddressImpl shippingAddress;

    @Expose
    @SerializedName("practiceName")
    private String practiceName;

    @Expose
    @SerializedName("disposition")
    private String disposition;

    @Expose
    @SerializedName("consumerFeedbackQuestion")
    private ConsumerFeedbackQuestionImpl consumerFeedbackQuestion;

    @Expose
    @SerializedName("endReason")
    private String endReason;

    @Expose
    @SerializedName("formularyRestriction")
    private StateFormularyRestrictionImpl formularyRestriction;

    @Expose
    @SerializedName("hipaaNoticeText")
    private String hipaaNoticeText;

    @Expose
    @SerializedName("additionalHipaaNoticeText")
    private String additionalHipaaNoticeText;

    /**
     * Nested schedule parsed as VisitScheduleImpl; getSchedule returns it directly, so its
     * durations keep their mixed units.
     */
    @Expose
    @SerializedName("schedule")
    private VisitScheduleImpl schedule;

    @Expose
    @SerializedName("multiwayVideoEnabled")
    private boolean multiwayVideoEnabled;

    /**
     * Held in a Set, so duplicate addresses in the JSON collapse to one; getInviteEmails returns
     * this set itself.
     */
    @Expose
    @SerializedName("videoInviteEmails")
    private Set<String> videoInviteEmails;

    /**
     * Parallel to triageAnswers: the entry at index i of one list belongs with the entry at index
     * i of the other.
     */
    @Expose
    @SerializedName("triageQuestions")
    @VisibleForTesting
    List<String> triageQuestions;

    @Expose
    @SerializedName("triageAnswers")
    @VisibleForTesting
    List<String> triageAnswers;

    @Expose
    @SerializedName("pharmacy")
    private PharmacyImpl pharmacy;

    @Expose
    @SerializedName("providerEntries")
    private ProviderEntriesImpl providerEntries;

    /**
     * Parsed as VisitCostImpl and returned unchanged by getVisitCost.
     */
    @Expose
    @SerializedName("cost")
    private VisitCostImpl cost;

    /**
     * Returns the memberProxy field, stored under the JSON key memberProxy.
     */
    public ConsumerInfo getConsumerProxy() {
        return memberProxy;
    }

    public VisitCost getVisitCost() {
        return cost;
    }

    /**
     * Reads memberLocation, a state rather than a full address.
     */
    public State getConsumerLocation() {
        return memberLocation;
    }

    public ProviderInfo getProviderProxy() {
        return providerProxy;
    }

    public Id getEngagementId() {
        return engagementId;
    }

    @NonNull
    public Consumer getConsumer() {
        return member;
    }

    @NonNull
    public Intake getIntake() {
        return intake;
    }

    /**
     * Returns null when either list is null. Otherwise it builds a new list on every call with one
     * TriageQuestionImpl per question. Mismatched list sizes are only logged, not rejected.
     */
    @NonNull
    public List<VisitMarker> getTriageQuestions() {
        List<VisitMarker> visitMarkers = null;

        if(triageQuestions != null && triageAnswers != null) {
            visitMarkers = new ArrayList<>();
            // The loop runs over the questions. With 3 questions and 2 answers, the third question
            // gets an empty answer; with 2 questions and 3 answers, the extra answer is dropped.
            if(triageQuestions.size() != triageAnswers.size()) {
                SdkLog.e(CLASS_NAME, "Triage questions not equal to triage answers.");
            }
            for(int answerIndex = 0; answerIndex < triageQuestions.size(); answerIndex++) {
                TriageQuestionImpl triageQuestion = new TriageQuestionImpl();
                triageQuestion.setQuestion(triageQuestions.get(answerIndex));
                // The bounds check stops get from throwing IndexOutOfBoundsException once the
                // answers run out; each missing answer becomes the empty string.
                triageQuestion.setAnswer(((answerIndex < triageAnswers.size()) ? triageAnswers.get(answerIndex) : ""));
                visitMarkers.add(triageQuestion);
            }
        }

        return visitMarkers;
    }

    @Nullable
    public VisitModality getModality() {
        return modality;
    }

    @NonNull
    public ProviderInfo getAssignedProviderInfo() {
        return assignedProvider;
    }

    @NonNull
    public Set<String> getInviteEmails() {
        return videoInviteEmails;
    }

    public Pharmacy getPharmacy() {
        return pharmacy;
    }

    @NonNull
    public String getHipaaNoticeText() {
        return hipaaNoticeText;
    }

    @NonNull
    public String getAdditionalHipaaNoticeText() {
        return additionalHipaaNoticeText;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    @NonNull
    public String getPracticeName() {
        return practiceName;
    }

    @NonNull
    public StateFormularyRestriction getFormularyRestriction() {
        return formularyRestriction;
    }

    public VisitSchedule getSchedule() {
        return schedule;
    }

    public String getDisposition() {
        return disposition;
    }

    @NonNull
    public ProviderEntries getProviderEntries() {
        return providerEntries;
    }

    public String getEndReason() {
        return endReason;
    }

    @NonNull
    public ConsumerFeedbackQuestion getConsumerFeedbackQuestion() {
        return consumerFeedbackQuestion;
    }
}
