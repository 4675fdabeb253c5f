/*
 * Describes a provider as found by a search, adding practice, specialty, rating, gender,
 * waiting-room and image data to the account fields it extends. Gson fills the fields from the
 * JSON keys named on them, and the getters return those values unchanged. The one exception is
 * getImageUrl, which checks the image flag before building a URL from the inherited logo link.
 * ProviderImpl extends this class with fuller profile details.
 */
package com.taldavo.sdk.internal.entity.provider;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.practice.PracticeInfo;
import com.taldavo.sdk.entity.provider.ProviderInfo;
import com.taldavo.sdk.entity.provider.ProviderType;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AccountImpl;
import com.taldavo.sdk.internal.entity.practice.PracticeInfoImpl;
import com.taldavo.sdk.internal.util.SdkLog;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A provider search result.
 */
public class ProviderInfoImpl extends AccountImpl implements ProviderInfo {

    /**
     * The provider's visibility.
     */
    @Expose
    @SerializedName("visibility")
    private String visibility;

    @Expose
    @SerializedName("isNTN")
    private boolean ntn;

    /**
     * The provider's practice.
     */
    @Expose
    @SerializedName("practice")
    private PracticeInfoImpl practice;

    /**
     * The provider's specialty.
     */
    @Expose
    @SerializedName("specialty")
    private ProviderTypeImpl specialty;

    /**
     * Provider rating.
     */
    @Expose
    @SerializedName("rating")
    private int rating;

    /**
     * Count of patients waiting.
     */
    @Expose
    @SerializedName("waitingRoomCount")
    private Integer waitingRoomCount;

    /**
     * The provider's gender.
     */
    @Expose
    @SerializedName("genderEnum")
    private String gender;

    /**
     * The source id for this provider.
     */
    @Expose
    @SerializedName("sourceId")
    private String sourceId;

    /**
     * Does the provider have an image?
     */
    @Expose
    @SerializedName("hasImage")
    private boolean imagePresent;

    /**
     * A display form of the gender, kept apart from the gender value that is read from genderEnum.
     */
    @Expose
    @SerializedName("localizedGenderDisplayName")
    private String localizedGenderName;

    @NonNull
    public String getGender() {
        return gender;
    }

    @Override
    public String getImageUrl(String size) {
        // When there is no image, the call logs a hint and returns null instead of building a URL,
        // so callers should check hasImage first or handle null.
        if (!hasImage()) {
            SdkLog.i(ProviderInfo.CLASS_NAME, "Provider has no image. Consider using hasImage() method to check before " +
                    "this call.");
            return null;
        }
        // The size is added as an extra query parameter. For a logo URL ending in ?id=7 and size
        // "small", the result ends in ?id=7&size=small.
        return getLink("logo").getUrl() + "&size=" + size;
    }

    public String getLocalizedGenderName() {
        return localizedGenderName;
    }

    @Override
    public PracticeInfo getPracticeInfo() {
        return practice;
    }

    /**
     * Returned as stored, a whole number, with no scale or range enforced here.
     */
    public int getRating() {
        return rating;
    }

    public String getSourceId() {
        return sourceId;
    }

    @NonNull
    @Override
    public ProviderType getSpecialty() {
        return specialty;
    }

    @NonNull
    @Override
    public String getVisibility() {
        return visibility;
    }

    @NonNull
    public Integer getWaitingRoomCount() {
        return waitingRoomCount;
    }

    /**
     * Mirrors only the hasImage key from the JSON, and getImageUrl relies on it to decide whether
     * a URL can be built.
     */
    @Override
    public boolean hasImage() {
        return imagePresent;
    }

    public boolean isNTN() {
        return ntn;
    }

    /**
     * {@link AbsParcelableEntity.ParcelableCreator} implementation used to create new instances of this class.
     */
    public static final AbsParcelableEntity.ParcelableCreator<ProviderInfoImpl> CREATOR = new
            AbsParcelableEntity.ParcelableCreator<>(ProviderInfoImpl.class);
}
