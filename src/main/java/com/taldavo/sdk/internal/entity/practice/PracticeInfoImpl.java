/*
 * Models the summary of a practice read from JSON by Gson, and is extended by PracticeImpl. Most
 * getters return their field directly. getImageUrl maps an image type name to a link key, first
 * checking logo flags or link presence. When the type is unknown or the image is absent, it logs
 * an info message under the runtime class name. It then validates the key through ValidationUtil
 * and returns the URL of the matching link from the base entity.
 */
package com.taldavo.sdk.internal.entity.practice;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.VisitModality;
import com.taldavo.sdk.entity.practice.PracticeInfo;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.Id;
import com.taldavo.sdk.internal.entity.VisitModalityImpl;
import com.taldavo.sdk.internal.util.SdkLog;
import com.taldavo.sdk.internal.util.ValidationUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Set;

public class PracticeInfoImpl extends AbsIdEntity implements PracticeInfo {

    public static final AbsParcelableEntity.ParcelableCreator<PracticeInfoImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(PracticeInfoImpl.class);

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("practiceType")
    private String practiceType;

    @Expose
    @SerializedName("hasLogo")
    private boolean hasLogo;

    @Expose
    @SerializedName("hasSmallLogo")
    private boolean hasSmallLogo;

    /**
     * A separate JSON key from subCategoryIds; neither value is derived from the other.
     */
    @Expose
    @SerializedName("subCategoryId")
    private Id subCategoryId;

    @Expose
    @SerializedName("subCategoryIds")
    private List<Id> subCategoryIds;

    @Expose
    @SerializedName("speciality")
    private String speciality;

    @Expose
    @SerializedName("specialityColor")
    private String specialityColor;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("deviceIntegrationMode")
    private String deviceIntegrationMode;

    /**
     * Deserialized as VisitModalityImpl objects and handed out retyped by getVisitModalities.
     */
    @Expose
    @SerializedName("availableModalities")
    private Set<VisitModalityImpl> availableModalities;

    @Expose
    @SerializedName("hideCancelAppointmentLink")
    private boolean hideCancelAppointmentLink;

    @SerializedName("hideProviderVisitCostEstimate")
    private boolean hideProviderVisitCostEstimate;

    /**
     * Taken from getClass() when the object is built, so a PracticeImpl logs under its own class
     * name rather than PracticeInfoImpl.
     */
    private final String className = getClass().getName();

    public List<Id> getSubCategoryIds() {
        return subCategoryIds;
    }

    @Override
    public String getDeviceIntegrationMode() {
        return deviceIntegrationMode;
    }

    @Override
    public String getImageUrl(@NonNull final String imageType) {
        // Starts as the "no image" message so that a recognised type whose image is absent still
        // logs it; each successful case clears it to null.
        String logMessage = String.format("This practice does not have an image of type:" + imageType);
        String keyName = null;

        // Switching on a null String throws NullPointerException, so imageType must not be null.
        switch (imageType) {
            case "CARD_OVERLAY":
                // Card overlay presence is read from the link itself, while the two logo cases
                // rely on the hasLogo and hasSmallLogo JSON flags.
                if (hasCardOverlay()) {
                    keyName = "cardOverlay";
                    logMessage = null;
                }
                break;
            case "LOGO_LARGE":
                if (hasLogo()) {
                    keyName = "logo";
                    logMessage = null;
                }
                break;
            case "LOGO_SMALL":
                if (hasSmallLogo()) {
                    keyName = "smallLogo";
                    logMessage = null;
                }
                break;
            // For example, "BANNER" leaves keyName null and replaces the message with one saying
            // the type is not recognised.
            default:
                logMessage = String.format("The type of image:`" + imageType + "` is not recognized", imageType);
                break;
        }

        if (!TextUtils.isEmpty(logMessage)) {
            SdkLog.i(className, logMessage);
        }

        // Runs in every case, with keyName still null for an unknown type or an absent image, and
        // always before the link lookup below.
        ValidationUtil.validate(new ValidationUtil.LinkCheck(this, keyName));

        // For example, "LOGO_SMALL" with hasSmallLogo true sets keyName to "smallLogo" and returns
        // the URL of that link.
        return getLink(keyName).getUrl();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    @NonNull
    public String getPracticeType() {
        return practiceType;
    }

    @Override
    public String getSpecialityColor() {
        return specialityColor;
    }

    @Override
    public String getSpecialityName() {
        return speciality;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    @Nullable
    public Set<VisitModality> getVisitModalities() {
        // Returns the same set object retyped through Set<?>, not a copy; it is null when the JSON
        // had no "availableModalities".
        return (Set<VisitModality>) (Set<?>) availableModalities;
    }

    @Override
    public boolean hasCardOverlay() {
        // True when the base entity holds a link named "cardOverlay"; no JSON flag is read.
        return getLink("cardOverlay") != null;
    }

    @Override
    public boolean hasLogo() {
        return hasLogo;
    }

    @Override
    public boolean hasSmallLogo() {
        return hasSmallLogo;
    }

    @Override
    public boolean isHideCancelAppointmentLink() {
        return hideCancelAppointmentLink;
    }

    @Override
    public boolean isHideProviderVisitCostEstimate() {
        return hideProviderVisitCostEstimate;
    }

}
