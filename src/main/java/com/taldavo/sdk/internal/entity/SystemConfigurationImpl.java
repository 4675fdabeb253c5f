/*
 * Holds system settings that Gson reads from JSON and hands out through the SystemConfiguration
 * getters. Each @Expose field is read from the key named in its @SerializedName. Most getters
 * return the stored field as it is. The height and weight limits fall back to Constants values
 * when their key was absent. Password settings are regrouped into a new PasswordRules object on
 * each call. Several getters are named differently from their JSON keys, and renaming a getter
 * never changes which key is read.
 */
package com.taldavo.sdk.internal.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.android.member.util.Constants;
import com.taldavo.sdk.entity.SystemConfiguration;
import com.taldavo.sdk.entity.VisitModality;
import com.taldavo.sdk.entity.consumer.GenderIdentity;
import com.taldavo.sdk.entity.enrollment.PasswordRules;
import com.taldavo.sdk.internal.entity.consumer.BiologicalSexImpl;
import com.taldavo.sdk.internal.entity.consumer.GenderIdentityImpl;
import com.taldavo.sdk.internal.entity.enrollment.PasswordRulesImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Set;

public class SystemConfigurationImpl extends AbsSDKEntity implements SystemConfiguration {

    /**
     * Android's Parcelable contract looks up a public static CREATOR field to rebuild instances
     * from a Parcel; this one is typed to SystemConfigurationImpl.
     */
    public static final AbsParcelableEntity.ParcelableCreator<SystemConfigurationImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(
            SystemConfigurationImpl.class);

    /**
     * The password fields are not returned one by one. getPasswordRules passes them into
     * PasswordRulesImpl together with the length and special-character counts declared near the
     * end of the class.
     */
    @Expose
    @SerializedName("passwordMustContainLetters")
    private boolean passwordMustContainLetters;

    @Expose
    @SerializedName("passwordMustContainNumbers")
    private boolean passwordMustContainNumbers;

    @Expose
    @SerializedName("passwordRegularExpression")
    private String passwordRegularExpression;

    @Expose
    @SerializedName("passwordRequiresLettersMessage")
    private String passwordRequiresLettersMessage;

    @Expose
    @SerializedName("passwordRequiresNumbersMessage")
    private String passwordRequiresNumbersMessage;

    @Expose
    @SerializedName("passwordRequiresSpecialCharactersMessage")
    private String passwordRequiresSpecialCharactersMessage;

    @Expose
    @SerializedName("passwordTooLongMessage")
    private String passwordTooLongMessage;

    @Expose
    @SerializedName("passwordTooShortMessage")
    private String passwordTooShortMessage;

    @Expose
    @SerializedName("specialCharacterSetAllowedInPassword")
    private String specialCharacterSetAllowedInPassword;

    /**
     * Primitive flags and counts like this one stay false or 0 when the JSON omits their key,
     * because only the boxed Integer limits further down have a fallback.
     */
    @Expose
    @SerializedName("dependentLinkingEnabled")
    private boolean dependentLinkingEnabled;

    @Expose
    @SerializedName("speedPassActive")
    private boolean speedPassActive;

    /**
     * Declared with the concrete VisitModalityImpl element type so Gson knows which class to
     * build; getAvailableModalities then re-types this same set to the interface.
     */
    @Expose
    @SerializedName("availableModalities")
    private Set<VisitModalityImpl> availableModalities;

    @Expose
    @SerializedName("electronicFaxEnabled")
    private boolean electronicFaxEnabled;

    @Expose
    @SerializedName("showOptionToSendVisitSummary")
    private boolean showOptionToSendVisitSummary;

    @Expose
    @SerializedName("formattedCustomerSupportPhone")
    private String formattedCustomerSupportPhone;

    @Expose
    @SerializedName("turnServerConfiguration")
    private List<TurnServerConfiguration> turnServerConfiguration;

    @Expose
    @SerializedName("maxMobileVideoBandwidthKbps")
    private int maxMobileVideoBandwidthKbps;

    @Expose
    @SerializedName("genderSupportEnabled")
    private boolean genderSupportEnabled;

    /**
     * Uses concrete element types for the same reason as availableModalities; getGenderIdentities
     * and getBiologicalSexes cast these lists rather than copying them.
     */
    @Expose
    @SerializedName("genderIdentities")
    private List<GenderIdentityImpl> genderIdentities;

    @Expose
    @SerializedName("biologicalSexes")
    private List<BiologicalSexImpl> biologicalSexes;

    @Expose
    @SerializedName("twoFactorAuth")
    private String twoFactorAuth;

    @Expose
    @SerializedName("iceWebTimeoutSeconds")
    private int iceWebTimeoutSeconds;

    /**
     * Boxed Integer, unlike the int fields, so an absent key leaves null and the getter can tell a
     * missing value apart from 0 and substitute a Constants default.
     */
    @Expose
    @SerializedName("maxTotalHeightMeasurement")
    @Nullable
    private Integer maxTotalHeightMeasurement;

    @Expose
    @SerializedName("maxHeightMinorMeasurement")
    @Nullable
    private Integer maxHeightMinorMeasurement;

    @Expose
    @SerializedName("minHeightMinorMeasurement")
    @Nullable
    private Integer minHeightMinorMeasurement;

    @Expose
    @SerializedName("heightMeasurementTotalMustBeGreaterThan")
    @Nullable
    private Integer heightMeasurementTotalMustBeGreaterThan;

    /**
     * Keys prefixed with member here and below back getters named with Consumer, such as
     * isConsumerMiddleInitialCollected.
     */
    @Expose
    @SerializedName("memberMiddleInitialCollected")
    private boolean memberMiddleInitialCollected;

    @Expose
    @SerializedName("maxTotalWeightMeasurement")
    @Nullable
    private Integer maxTotalWeightMeasurement;

    @Expose
    @SerializedName("memberAddressRequired")
    private boolean memberAddressRequired;

    @Expose
    @SerializedName("maxWeightMinorMeasurement")
    @Nullable
    private Integer maxWeightMinorMeasurement;

    @Expose
    @SerializedName("memberHealthInsuranceCollected")
    private boolean memberHealthInsuranceCollected;

    @Expose
    @SerializedName("minWeightMinorMeasurement")
    @Nullable
    private Integer minWeightMinorMeasurement;

    @Expose
    @SerializedName("serviceKeyCollected")
    private boolean serviceKeyCollected;

    @Expose
    @SerializedName("weightMeasurementTotalMustBeGreaterThan")
    @Nullable
    private Integer weightMeasurementTotalMustBeGreaterThan;

    /**
     * Returned by getAttachmentExtensionRejectList, so the getter name does not match this key.
     */
    @Expose
    @SerializedName("extensionBlacklist")
    private List<String> extensionBlacklist;

    @Expose
    @SerializedName("secureMessageAttachmentMaxSizeKB")
    private int secureMessageAttachmentMaxSizeKB;

    @Expose
    @SerializedName("passwordResetExpirationTime")
    private int passwordResetExpirationTime;

    /**
     * Read by getScheduledVisitMarginMs; the getter says visit where the key says engagement.
     */
    @Expose
    @SerializedName("scheduledEngagementMarginMs")
    private int scheduledEngagementMarginMs;

    @Expose
    @SerializedName("multipleVideoParticipantsEnabled")
    private boolean multipleVideoParticipantsEnabled;

    @Expose
    @SerializedName("maxVideoInvites")
    private int maxVideoInvites;

    @Expose
    @SerializedName("showProviderRating")
    private boolean showProviderRating;

    @Expose
    @SerializedName("endVisitRatingsOptional")
    private boolean endVisitRatingsOptional;

    @Expose
    @SerializedName("protectedFieldNames")
    private List<String> protectedFieldNames;

    @Expose
    @SerializedName("supportedLocales")
    private List<String> supportedLocales;

    @Expose
    @SerializedName("currencyCode")
    private String currencyCode;

    /**
     * Returned by getMimeTypeAllowedList.
     */
    @Expose
    @SerializedName("mimeTypeWhitelist")
    private List<String> mimeTypeWhitelist;

    @Expose
    @SerializedName("otherTopicEnabled")
    private boolean otherTopicEnabled;

    /**
     * The JSON key carries the is prefix but the field drops it; isMultiCountry() reads this
     * field.
     */
    @Expose
    @SerializedName("isMultiCountry")
    private boolean multiCountry;

    @Expose
    @SerializedName("cancelAppointmentEnabled")
    private boolean cancelAppointmentEnabled;

    @Expose
    @SerializedName("optionalCancelAppointmentText")
    private String optionalCancelAppointmentText;

    @Expose
    @SerializedName("appointmentReadinessEnabled")
    private boolean appointmentReadinessEnabled;

    @Expose
    @SerializedName("consumerMiddleNameHandling")
    private String consumerMiddleNameHandling;

    /**
     * These length limits and the special-character minimum are read only through getPasswordRules
     * within this class.
     */
    @Expose
    @SerializedName("maxPasswordLength")
    private int maxPasswordLength;

    @Expose
    @SerializedName("minPasswordLength")
    private int minPasswordLength;

    @Expose
    @SerializedName("minimumNumberOfSpecialCharactersInPassword")
    private int minimumNumberOfSpecialCharactersInPassword;

    @Expose
    @SerializedName("passwordContainsInvalidCharactersMessage")
    private String passwordContainsInvalidCharactersMessage;

    public List<String> getProtectedFieldNames() {
        return protectedFieldNames;
    }

    @Nullable
    public List<TurnServerConfiguration> getTurnServerConfigurations() {
        return turnServerConfiguration;
    }

    public boolean endVisitRatingsOptional() {
        return endVisitRatingsOptional;
    }

    @NonNull
    public List<String> getAttachmentExtensionRejectList() {
        return extensionBlacklist;
    }

    public Set<VisitModality> getAvailableModalities() {
        // An unchecked cast of the same set object from Set<VisitModalityImpl> to
        // Set<VisitModality>. It holds because each element implements VisitModality, and a null
        // set yields null.
        return Set.class.cast(availableModalities);
    }

    @Nullable
    public List<Object> getBiologicalSexes() {
        // Uses the same cast as getAvailableModalities, but types the result as List<Object>, so
        // callers see the elements only as Object.
        return List.class.cast(biologicalSexes);
    }

    public String getConsumerMiddleNameHandling() {
        return consumerMiddleNameHandling;
    }

    @NonNull
    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getFormattedCustomerSupportPhoneNumber() {
        return formattedCustomerSupportPhone;
    }

    @Nullable
    public List<GenderIdentity> getGenderIdentities() {
        return List.class.cast(genderIdentities);
    }

    public int getHeightMeasurementTotalMustBeGreaterThan() {
        // Returns the server value when one was sent and the Constants default otherwise. For
        // example, a payload with 36 for this key returns 36, while a payload without the key
        // returns the constant.
        return heightMeasurementTotalMustBeGreaterThan != null ? heightMeasurementTotalMustBeGreaterThan : Constants.HEIGHT_MEASUREMENT_TOTAL_MUST_BE_GREATER_THAN;
    }

    public int getIceWebTimeoutSeconds() {
        return iceWebTimeoutSeconds;
    }

    public int getMaxHeightMinorMeasurement() {
        // Uses the same null fallback as the other height and weight getters; each limit falls
        // back independently, so a payload may override only some of them.
        return maxHeightMinorMeasurement != null ? maxHeightMinorMeasurement : Constants.MAX_HEIGHT_MINOR_MEASUREMENT;
    }

    public int getMaxMobileVideoBandwidthKbps() {
        return maxMobileVideoBandwidthKbps;
    }

    public int getMaxTotalHeightMeasurement() {
        return maxTotalHeightMeasurement != null ? maxTotalHeightMeasurement : Constants.MAX_TOTAL_HEIGHT_MEASUREMENT;
    }

    public int getMaxTotalWeightMeasurement() {
        return maxTotalWeightMeasurement != null ? maxTotalWeightMeasurement : Constants.MAX_TOTAL_WEIGHT_MEASUREMENT;
    }

    @Override
    public int getMaxVideoInvites() {
        return maxVideoInvites;
    }

    public int getMaxWeightMinorMeasurement() {
        return maxWeightMinorMeasurement != null ? maxWeightMinorMeasurement : Constants.MAX_WEIGHT_MINOR_MEASUREMENT;
    }

    @NonNull
    @Override
    public List<String> getMimeTypeAllowedList() {
        return mimeTypeWhitelist;
    }

    public int getMinHeightMinorMeasurement() {
        return minHeightMinorMeasurement != null ? minHeightMinorMeasurement : Constants.MIN_HEIGHT_MINOR_MEASUREMENT;
    }

    public int getMinWeightMinorMeasurement() {
        return minWeightMinorMeasurement != null ? minWeightMinorMeasurement : Constants.MIN_WEIGHT_MINOR_MEASUREMENT;
    }

    public String getOptionalCancelAppointmentText() {
        return optionalCancelAppointmentText;
    }

    public PasswordRules getPasswordRules() {
        // Builds a new PasswordRulesImpl on every call. The arguments are positional and many
        // share the String or boolean type, so reordering them would silently swap values instead
        // of failing to compile.
        return new PasswordRulesImpl(maxPasswordLength, minPasswordLength, minimumNumberOfSpecialCharactersInPassword,
                passwordMustContainLetters, passwordMustContainNumbers, specialCharacterSetAllowedInPassword,
                passwordRegularExpression, passwordContainsInvalidCharactersMessage, passwordRequiresLettersMessage,
                passwordRequiresNumbersMessage, passwordRequiresSpecialCharactersMessage, passwordTooLongMessage,
                passwordTooShortMessage);
    }

    public int getScheduledVisitMarginMs() {
        return scheduledEngagementMarginMs;
    }

    @Override
    public int getSecureMessageAttachmentMaxSizeKB() {
        return secureMessageAttachmentMaxSizeKB;
    }

    @NonNull
    @Override
    public List<String> getSupportedLocalesAsString() {
        return supportedLocales;
    }

    @Nullable
    public String getTwoFactorAuthenticationConfiguration() {
        return twoFactorAuth;
    }

    public int getWeightMeasurementTotalMustBeGreaterThan() {
        return weightMeasurementTotalMustBeGreaterThan != null ? weightMeasurementTotalMustBeGreaterThan : Constants.WEIGHT_MEASUREMENT_TOTAL_MUST_BE_GREATER_THAN;
    }

    @Override
    public boolean isAppointmentReadinessEnabled() {
        return appointmentReadinessEnabled;
    }

    public boolean isCancelAppointmentEnabled() {
        return cancelAppointmentEnabled;
    }

    @Override
    public boolean isConsumerAddressRequired() {
        // Reads the memberAddressRequired key under the consumer name used by the interface.
        return memberAddressRequired;
    }

    public boolean isConsumerHealthInsuranceCollected() {
        return memberHealthInsuranceCollected;
    }

    public boolean isConsumerMiddleInitialCollected() {
        return memberMiddleInitialCollected;
    }

    public boolean isDependentLinkingEnabled() {
        return dependentLinkingEnabled;
    }

    public boolean isElectronicFaxEnabled() {
        return electronicFaxEnabled;
    }

    @Override
    public boolean isGenderSupportEnabled() {
        return genderSupportEnabled;
    }

    @Override
    public boolean isMultiCountry() {
        return multiCountry;
    }

    @Override
    public boolean isMultipleVideoParticipantsEnabled() {
        return multipleVideoParticipantsEnabled;
    }

    public boolean isServiceKeyCollected() {
        return serviceKeyCollected;
    }

    public boolean isSpeedPassEnabled() {
        // Reads the speedPassActive key.
        return speedPassActive;
    }

    public boolean otherTopicEnabled() {
        return otherTopicEnabled;
    }

    public boolean showOptionToSendVisitSummary() {
        return showOptionToSendVisitSummary;
    }

    public boolean showProviderRating() {
        return showProviderRating;
    }
}
