/*
 * Collects the options for starting a visit into one Gson-serializable object whose @Expose fields
 * are written under their @SerializedName keys. Most setters store plain values. The setters
 * taking SDK entities (member, topics, legal texts, triage intake, transfer source) instead reduce
 * them to encrypted id strings read from getId(), first casting each to an internal implementation
 * type. Because of that cast, callers must pass the SDK's own entity objects, or a
 * ClassCastException is thrown. Setters may be called in any order and the last call for a field
 * wins, except that null ids are ignored rather than clearing a value.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.consumer.ConsumerDetailsOverride;
import com.taldavo.sdk.entity.consumer.ConsumerInfo;
import com.taldavo.sdk.entity.legal.LegalText;
import com.taldavo.sdk.entity.visit.Topic;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.Id;
import com.taldavo.sdk.internal.entity.consumer.ConsumerDetailsOverrideImpl;
import com.taldavo.sdk.internal.entity.legal.LegalTextImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VisitRequest extends AbsParcelableEntity {

    /**
     * Parcelable creator, built generically by the base type from this class object.
     */
    public static final AbsParcelableEntity.ParcelableCreator<VisitRequest> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(VisitRequest.class);

    @Expose
    @SerializedName("confirmedRelationship")
    private boolean confirmedRelationship;

    @Expose
    @SerializedName("shareHealthSummary")
    private boolean shareHealthSummary;

    @Expose
    @SerializedName("isQuickConnect")
    private boolean isQuickConnect;

    @Expose
    @SerializedName("isQuickTransfer")
    private boolean isQuickTransfer;

    /**
     * Serialized under the key callback, not callbackNumber, so renaming the field leaves the JSON
     * unchanged.
     */
    @Expose
    @SerializedName("callback")
    private String callbackNumber;

    @Expose
    @SerializedName("otherTopic")
    private String otherTopic;

    @Expose
    @SerializedName("accountKey")
    private String accountKey;

    @Expose
    @SerializedName("providerId")
    private String providerId;

    @Expose
    @SerializedName("memberId")
    private String memberId;

    @Expose
    @SerializedName("disclaimerIds")
    private List<String> disclaimerIds;

    @Expose
    @SerializedName("topicIds")
    private List<String> topicIds;

    @Expose
    @SerializedName("sourceId")
    private String sourceId;

    @Expose
    @SerializedName("modality")
    private String modality;

    /**
     * Written under the key previousEngagementIdForSpeedPass, while its getter and setter use the
     * shorter name.
     */
    @Expose
    @SerializedName("previousEngagementIdForSpeedPass")
    private String previousEngagementId;

    @Expose
    @SerializedName("engagementId")
    private String engagementId;

    @Expose
    @SerializedName("onDemandSpecialtyId")
    private String onDemandSpecialtyId;

    @Expose
    @SerializedName("transferFromEngagementId")
    private String transferFromEngagementId;

    @Expose
    @SerializedName("triageIntakeId")
    private String triageIntakeId;

    /**
     * Serialized as triageIntakeAnswerList; the setter stores the caller's list reference as
     * given.
     */
    @Expose
    @SerializedName("triageIntakeAnswerList")
    private List<String> triageIntakeAnswers;

    @Expose
    @SerializedName("consumerOverrideDetails")
    private ConsumerDetailsOverrideImpl consumerOverrideDetails;

    @Expose
    @SerializedName("ignorePropagation")
    private boolean ignorePropagation;

    /**
     * Copies both the encrypted id and the account key from the member's Id. A null member leaves
     * both fields untouched, so values from an earlier member persist.
     */
    public void setMember(ConsumerInfo member) {
        if (member != null) {
            this.memberId = ((AbsIdEntity) member).getId().getEncryptedId();
            this.setAccountKey(((AbsIdEntity) member).getId().getAccountKey());
        }
    }

    /**
     * Always replaces topicIds with a fresh list, so null or empty input gives an empty list
     * rather than null. For example, two topics give a two-element list of their encrypted ids in
     * the same order.
     */
    public void setTopicIds(List<Topic> topics) {
        this.topicIds = new ArrayList<>();
        if (topics != null && !topics.isEmpty()) {
            for (Topic topic : topics) {
                this.topicIds.add(((AbsIdEntity) topic).getId().getEncryptedId());
            }
        }
    }

    public String getTriageIntakeId() {
        return triageIntakeId;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public void setPreviousEngagementId(String previousEngagementId) {
        this.previousEngagementId = previousEngagementId;
    }

    public String getModality() {
        return modality;
    }

    public void setCallbackNumber(String callbackNumber) {
        this.callbackNumber = callbackNumber;
    }

    public void setIsQuickConnect(boolean isQuickConnect) {
        this.isQuickConnect = isQuickConnect;
    }

    public void setOtherTopic(String otherTopic) {
        this.otherTopic = otherTopic;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setShareHealthSummary(boolean shareHealthSummary) {
        this.shareHealthSummary = shareHealthSummary;
    }

    /**
     * Stores into sourceId, which is serialized under the key sourceId despite this setter's name.
     */
    public void setVisitSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTriageIntakeAnswers(List<String> triageIntakeAnswers) {
        this.triageIntakeAnswers = triageIntakeAnswers;
    }

    public void setEngagementId(final String engagementId) {
        this.engagementId = engagementId;
    }

    public void setOnDemandSpecialtyId(final String onDemandSpecialtyId) {
        this.onDemandSpecialtyId = onDemandSpecialtyId;
    }

    /**
     * Rebuilds disclaimerIds from scratch, keeping only texts whose entity type is exactly
     * "Disclaimer" and which are accepted. For example, an accepted disclaimer, an unaccepted
     * disclaimer and an accepted text of another type yield a one-id list. Null or empty input
     * gives an empty list.
     */
    public void setDisclaimerIds(List<LegalText> legalTexts) {
        disclaimerIds = new ArrayList<>();
        if (legalTexts != null && !legalTexts.isEmpty()) {
            for (LegalText legalText : legalTexts) {
                LegalTextImpl legalTextImpl = (LegalTextImpl) legalText;
                if ("Disclaimer".equals(legalTextImpl.getEntityType()) &&
                        legalTextImpl.isAccepted()) {
                    disclaimerIds.add(legalTextImpl.getId().getEncryptedId());
                }
            }
        }
    }

    /**
     * A null id is ignored, so any earlier value remains; only the encrypted form is kept.
     */
    public void setTriageIntakeId(Id triageIntakeId) {
        if (triageIntakeId != null) {
            this.triageIntakeId = triageIntakeId.getEncryptedId();
        }
    }

    public List<String> getTriageIntakeAnswers() {
        return triageIntakeAnswers;
    }

    /**
     * Package-private, so only code in this package can set modality, though getModality is
     * public.
     */
    void setModality(final @NonNull String modality) {
        this.modality = modality;
    }

    public void setIsQuickTransfer(boolean isQuickTransfer) {
        this.isQuickTransfer = isQuickTransfer;
    }

    /**
     * As with setTriageIntakeId, a null argument leaves any earlier value in place.
     */
    public void setTransferFromEngagementId(Id transferFromEngagementId) {
        if (transferFromEngagementId != null) {
            this.transferFromEngagementId = transferFromEngagementId.getEncryptedId();
        }
    }


    public String getPreviousEngagementId() {
        return previousEngagementId;
    }

    /**
     * Casts to the internal implementation; a null argument clears the field, since casting null
     * succeeds.
     */
    public void setConsumerOverrideDetails(ConsumerDetailsOverride consumerOverrideDetails) {
        this.consumerOverrideDetails = (ConsumerDetailsOverrideImpl) consumerOverrideDetails;
    }

    public void setIgnorePropagation(boolean ignorePropagation) {
        this.ignorePropagation = ignorePropagation;
    }
}
