package com.taldavo.sdk.internal.entity.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.Language;
import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.legal.LegalText;
import com.taldavo.sdk.entity.provider.Provider;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.LanguageImpl;
import com.taldavo.sdk.internal.entity.legal.LegalTextImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SDK representation of a provider entity.
 */
public class ProviderImpl extends ProviderInfoImpl implements Provider {

    /**
     * The duration of an appointment with this provider.
     */
    @Expose
    @SerializedName("appointmentDuration")
    private int appointmentDuration;

    /**
     * If the provider is a PCP (Primary Care Provider).
     */
    @Expose
    @SerializedName("isPCP")
    private boolean pcp;

    /**
     * The number of rating entries for this provider.
     */
    @Expose
    @SerializedName("totalRatings")
    private int totalRatings;

    /**
     * The number of years of experience.
     */
    @Expose
    @SerializedName("yearsExperience")
    private int yearsExperience;

    /**
     * Indicates if deferred billing is enabled.
     */
    @Expose
    @SerializedName("deferredBillingEnabled")
    private boolean deferredBillingEnabled;

    /**
     * Deferred billing text.
     */
    @Expose
    @SerializedName("deferredBillingText")
    private String deferredBillingText;

    /**
     * Whether or not the provider can accept secure messages.
     */
    @Expose
    @SerializedName("canAcceptSecureMessage")
    private boolean canAcceptSecureMessage;

    /**
     * Any legal text associated with this provider.
     */
    @Expose
    @SerializedName("legalText")
    private LegalTextImpl legalText;

    /**
     * A text greeting.
     */
    @Expose
    @SerializedName("textGreeting")
    private String textGreeting;

    /**
     * List of Board Certifications.
     */
    @Expose
    @SerializedName("boardCertificates")
    private List<String> boardCertificates;

    /**
     * Name of the school.
     */
    @Expose
    @SerializedName("schoolName")
    private String schoolName;

    /**
     * Graduating year.
     * This is a timestamp.
     */
    @Expose
    @SerializedName("graduatingYear")
    private String graduatingYear;

    /**
     * List of languages the provider speaks.
     */
    @Expose
    @SerializedName("spokenLanguages")
    private List<LanguageImpl> spokenLanguages;

    /**
     * List of states that this provider is licensed in.
     */
    @Expose
    @SerializedName("statesLicensedIn")
    private List<String> statesLicensedIn;

    /**
     * Provider's internship.
     */
    @Expose
    @SerializedName("internship")
    private String internship;

    /**
     * Provider's residency.
     */
    @Expose
    @SerializedName("residency")
    private String residency;

    /**
     * Provider's fellowships.
     */
    @Expose
    @SerializedName("fellowships")
    private String fellowships;

    public boolean canAcceptSecureMessage() {
        return canAcceptSecureMessage;
    }

    /**
     * This is 0 when the JSON has no appointmentDuration. Gson leaves the primitive at its
     * default.
     */
    public int getAppointmentDuration() {
        return appointmentDuration;
    }

    /**
     * The stored list is returned directly, not a copy.
     */
    public List<String> getBoardCertificates() {
        return boardCertificates;
    }

    public String getDeferredBillingText() {
        return deferredBillingText;
    }

    public String getFellowships() {
        return fellowships;
    }

    /**
     * Returns the graduation date as a local date, or null when none is recorded.
     */
    public SDKLocalDate getGraduatingYear() {
        // An absent or empty value gives null rather than a date.
        if(TextUtils.isEmpty(graduatingYear)) {
            return null;
        }
        else {
            // The string holds epoch milliseconds and is read as UTC. For example, "946684800000"
            // gives 2000-01-01. Text that is not numeric makes Long.valueOf throw
            // NumberFormatException.
            return SDKLocalDate.fromEpochMillisUtc(Long.valueOf(graduatingYear));
        }
    }

    public String getInternship() {
        return internship;
    }

    public LegalText getLegalText() {
        return legalText;
    }

    public String getResidency() {
        return residency;
    }

    @NonNull
    public String getSchoolName() {
        return schoolName;
    }

    public List<Language> getSpokenLanguages() {
        // The raw cast lets the stored List<LanguageImpl> be returned as List<Language>
        // without copying it. Changes made by a caller reach this provider.
        return (List) spokenLanguages;
    }

    /**
     * The stored list is returned directly, not a copy.
     */
    public List<String> getStatesLicensedIn() {
        return statesLicensedIn;
    }

    @NonNull
    public String getTextGreeting() {
        return textGreeting;
    }

    public int getTotalRatings() {
        return totalRatings;
    }

    public int getYearsExperience() {
        return yearsExperience;
    }

    public boolean isDeferredBillingEnabled() {
        return deferredBillingEnabled;
    }

    /**
     * Backed by the JSON key isPCP. It is false when the key is absent.
     */
    public boolean isPCP() {
        return pcp;
    }

    /**
     * {@link AbsParcelableEntity.ParcelableCreator} implementation used to create new instances of this class.
     */
    public static final AbsParcelableEntity.ParcelableCreator<ProviderImpl> CREATOR = new
            AbsParcelableEntity.ParcelableCreator<>(ProviderImpl.class);
}
