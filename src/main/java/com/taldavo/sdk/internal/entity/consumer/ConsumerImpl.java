/*
 * Extends the consumer info model with fields read from the platform's consumer JSON, such as age,
 * MRN, proxies, enrollment, subscription, gender and phone details. Gson fills the @Expose fields
 * by their serialized keys, and the getters return them as stored, handing internal Impl objects
 * out through the public interfaces. Dependent status is derived rather than stored: a consumer
 * counts as a dependent when its proxy list has entries. Subscription and consumer id can also be
 * set after parsing through their setters.
 */
package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.GenderIdentity;
import com.taldavo.sdk.entity.insurance.Subscription;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.Id;
import com.taldavo.sdk.internal.entity.insurance.SubscriptionImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

/**
 * Implementation class for {@link Consumer}
 */
public class ConsumerImpl extends ConsumerInfoImpl implements Consumer {

    public static final AbsParcelableEntity.ParcelableCreator<ConsumerImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(ConsumerImpl.class);
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("patientMrnId")
    @Expose
    private String patientMrnId;
    /**
     * May be absent from the JSON, which leaves it null; isDependent treats null and empty alike.
     */
    @SerializedName("proxies")
    @Expose
    @Nullable
    private List<ConsumerImpl> proxies;
    /**
     * Starts at 0, so a payload without dependentCount reports no dependents.
     */
    @SerializedName("dependentCount")
    @Expose
    private int dependentCount = 0;
    @SerializedName("eligibleForVisit")
    @Expose
    private boolean eligibleForVisit;
    @SerializedName("enrolled")
    @Expose
    private boolean enrolled;
    @SerializedName("subscription")
    @Expose
    private SubscriptionImpl subscription;
    /**
     * Package-private rather than private, so other classes in this package can reach it directly.
     */
    @SerializedName("genderIdentity")
    @Expose
    GenderIdentityImpl genderIdentity;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("formattedPhone")
    @Expose
    private String formattedPhone;
    @SerializedName("appointmentReminderTextsEnabled")
    @Expose
    private boolean appointmentReminderTextsEnabled;
    @SerializedName("sourceId")
    @Expose
    private String sourceId;
    @SerializedName("sdkUserId")
    @Expose
    private String sdkUserId;
    /**
     * Backs getGender, so the reported gender comes from the genderEnum key.
     */
    @SerializedName("genderEnum")
    @Expose
    private String genderEnum;
    /**
     * Read from the JSON key localizedGenderDisplayName.
     */
    @SerializedName("localizedGenderDisplayName")
    @Expose
    private String localizedGenderName;
    @SerializedName("preferredLocale")
    @Expose
    private Locale preferredLocale;

    private Id consumerId;

    public boolean isEnrolled() {
        return enrolled;
    }

    public void setSubscription(Subscription subscription) {
        // Callers must pass a SubscriptionImpl; any other Subscription implementation makes this
        // cast throw ClassCastException.
        this.subscription = (SubscriptionImpl) subscription;
    }

    public void setConsumerId(Id consumerId) {
        this.consumerId = consumerId;
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    public String getAge() {
        return age;
    }

    /**
     * {@inheritDoc}
     */
    public int getDependentCount() {
        return this.dependentCount;
    }

    /**
     * {@inheritDoc}
     */
    public String getFormattedPhone() {
        return formattedPhone;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public String getGender() {
        // Returns the genderEnum value, not a field named gender.
        return genderEnum;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GenderIdentity getGenderIdentity() {
        return genderIdentity;
    }

    public String getLocalizedGenderName() {
        return localizedGenderName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPhone() {
        return phone;
    }

    public Locale getPreferredLocale() {
        return preferredLocale;
    }

    /**
     * {@inheritDoc}
     */
    public List<Consumer> getProxies() {
        // The double cast returns the same list object seen as List<Consumer>, not a copy, and
        // yields null when the JSON had no proxies.
        return (List<Consumer>) (List<?>) proxies;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public String getSourceId() {
        return sourceId;
    }

    /**
     * {@inheritDoc}
     */
    public Subscription getSubscription() {
        return subscription;
    }

    public boolean isAppointmentReminderTextsEnabled() {
        return appointmentReminderTextsEnabled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDependent() {
        // Example: null gives false, an empty list gives false, a list with one proxy gives true.
        return proxies != null && !proxies.isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isEligibleForVisit() {
        return eligibleForVisit;
    }

    public Id getConsumerId() {
        return consumerId;
    }
}
