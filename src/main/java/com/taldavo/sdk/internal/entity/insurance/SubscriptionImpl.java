/*
 * Links a consumer to a health plan by holding the plan, the subscriber id and suffix, the
 * relationship, the primary subscriber's details, the dates and an eligibility response, all
 * mapped by Gson. Dates are kept as strings of epoch milliseconds and become SDKLocalDate values
 * in UTC only when they are read; the setter for the birth date writes the same format back.
 * isClear reports whether the editable subscriber fields are all unset, and getHashable lists the
 * values the inherited hashable base works from.
 */
package com.taldavo.sdk.internal.entity.insurance;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.insurance.HealthPlan;
import com.taldavo.sdk.entity.insurance.Relationship;
import com.taldavo.sdk.entity.insurance.Subscription;
import com.taldavo.sdk.internal.entity.AbsHashableEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of Subscription entity relating a Consumer to a Health Plan
 */
public class SubscriptionImpl extends AbsHashableEntity implements Subscription {
    @SuppressWarnings("WeakerAccess")
    public static final AbsParcelableEntity.ParcelableCreator<SubscriptionImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(SubscriptionImpl.class);

    @Expose
    @SerializedName("healthPlan")
    private HealthPlanImpl healthPlan;

    @Expose
    @SerializedName("subscriberId")
    private String subscriberId;

    @Expose
    @SerializedName("subscriberSuffix")
    private String subscriberSuffix;

    /**
     * Stored as a decimal string of epoch milliseconds; an empty or null value means there is no
     * date.
     */
    @Expose
    @SerializedName("startDate")
    private String startDate;

    @Expose
    @SerializedName("endDate")
    private String endDate;

    @Expose
    @SerializedName("relationshipToSubscriberCode")
    private RelationshipImpl relationshipToSubscriberCode;

    @Expose
    @SerializedName("primarySubscriberFirstName")
    private String primarySubscriberFirstName;

    @Expose
    @SerializedName("primarySubscriberLastName")
    private String primarySubscriberLastName;

    @Expose
    @SerializedName("primarySubscriberDateOfBirth")
    private String primarySubscriberDateOfBirth;

    /**
     * Read from JSON; this class has no setter for it.
     */
    @Expose
    @SerializedName("eligibilityResponse")
    private EligibilityResponse eligibilityResponse;

    public EligibilityResponse getEligibilityResponse() {
        return eligibilityResponse;
    }

    /**
     * Empty or null gives null; otherwise Long.valueOf parses the string, which throws
     * NumberFormatException on non-numeric text, and the result is read as a UTC instant.
     */
    public SDKLocalDate getEndDate() {
        return TextUtils.isEmpty(endDate) ? null : SDKLocalDate.fromEpochMillisUtc(Long.valueOf(endDate));
    }

    /**
     * eligibilityResponse is left out, so two subscriptions that differ only in that field give
     * the same values here.
     */
    @Override
    protected Object[] getHashable() {
        return new Object[]{healthPlan, subscriberId, subscriberSuffix, startDate, endDate,
                relationshipToSubscriberCode, primarySubscriberDateOfBirth, primarySubscriberFirstName,
                primarySubscriberLastName};
    }

    @Override
    public HealthPlan getHealthPlan() {
        return healthPlan;
    }

    /**
     * Uses the same parsing as the other dates: null for an empty or null string, otherwise epoch
     * milliseconds read in UTC.
     */
    @Override
    public SDKLocalDate getPrimarySubscriberDateOfBirth() {
        return TextUtils.isEmpty(primarySubscriberDateOfBirth) ? null :
                SDKLocalDate.fromEpochMillisUtc(Long.valueOf(primarySubscriberDateOfBirth));
    }

    @Override
    public String getPrimarySubscriberFirstName() {
        return primarySubscriberFirstName;
    }

    @Override
    public String getPrimarySubscriberLastName() {
        return primarySubscriberLastName;
    }

    @Override
    public Relationship getRelationship() {
        return relationshipToSubscriberCode;
    }

    public SDKLocalDate getStartDate() {
        return TextUtils.isEmpty(startDate) ? null :
                SDKLocalDate.fromEpochMillisUtc(Long.valueOf(startDate));
    }

    @Override
    public String getSubscriberId() {
        return subscriberId;
    }

    @Override
    public String getSubscriberSuffix() {
        return subscriberSuffix;
    }

    /**
     * True only when all seven fields below are null; startDate, endDate and eligibilityResponse
     * are not checked, and an empty string counts as set, not clear.
     */
    @Override
    public boolean isClear() {
        return healthPlan == null && subscriberId == null && subscriberSuffix == null && relationshipToSubscriberCode == null
                && primarySubscriberFirstName == null && primarySubscriberLastName == null && primarySubscriberDateOfBirth == null;
    }

    /**
     * Set the health plan info
     *
     * @param healthPlan {@link HealthPlan}
     */
    public void setHealthPlan(@NonNull HealthPlan healthPlan) {
        // The cast means only a HealthPlanImpl is accepted; any other HealthPlan implementation
        // throws ClassCastException.
        this.healthPlan = (HealthPlanImpl) healthPlan;
    }

    /**
     * Set the primary subscriber date of birth.
     *
     * @param primarySubscriberDateOfBirth {@link SDKLocalDate} of primary subscriber date of birth
     */
    public void setPrimarySubscriberDateOfBirth(@NonNull SDKLocalDate primarySubscriberDateOfBirth) {
        // Stores the date's epoch milliseconds as a decimal string, the format the getter parses;
        // for example, a getTime() of 1000 is stored as "1000" and read back through
        // Long.valueOf("1000").
        this.primarySubscriberDateOfBirth = Long.toString(primarySubscriberDateOfBirth.toDate().getTime());
    }

    /**
     * Set the primary subscriber first name.
     *
     * @param primarySubscriberFirstName String of primary subscriber first name
     */
    public void setPrimarySubscriberFirstName(@NonNull String primarySubscriberFirstName) {
        this.primarySubscriberFirstName = primarySubscriberFirstName;
    }

    /**
     * Set the primary subscriber last name.
     *
     * @param primarySubscriberLastName String of primary subscriber last name
     */
    public void setPrimarySubscriberLastName(@NonNull String primarySubscriberLastName) {
        this.primarySubscriberLastName = primarySubscriberLastName;
    }

    /**
     * Set the relationship to primary subscriber
     *
     * @param relationship {@link Relationship}
     */
    public void setRelationship(@NonNull Relationship relationship) {
        // As with setHealthPlan, the cast rejects any Relationship that is not a RelationshipImpl
        // by throwing ClassCastException.
        this.relationshipToSubscriberCode = (RelationshipImpl) relationship;
    }

    /**
     * Set the subscriber id
     *
     * @param subscriberId the credential provided by the subscriber
     */
    public void setSubscriberId(@NonNull String subscriberId) {
        this.subscriberId = subscriberId;
    }

    /**
     * Set the subscriber suffix.
     *
     * @param subscriberSuffix the suffix of the Subscriber.
     */
    public void setSubscriberSuffix(@NonNull String subscriberSuffix) {
        this.subscriberSuffix = subscriberSuffix;
    }
}
