package com.taldavo.sdk.entity.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.Account;
import com.taldavo.sdk.entity.practice.PracticeInfo;

/**
 * Provider information
 */
public interface ProviderInfo extends Account {

    /** Fully qualified name of this interface **/
    String CLASS_NAME = ProviderInfo.class.getName();

    /**
     * Retrieves the provider's practice information
     *
     * @return practice
     */
    @Nullable
    PracticeInfo getPracticeInfo();

    /**
     * Retrieves the specialty of the practitioner.
     *
     * @return specialty (type)
     */
    @NonNull
    ProviderType getSpecialty();

    /**
     * Retrieves the visibility for this provider.
     *
     * @return visibility for this provider
     */
    @NonNull
    String getVisibility();

    /**
     * Indicates if the provider has an image associated. You may use the url from {@link #getImageUrl(String)}
     * to retrieve the image
     *
     * @return <code>true</code> if the provider has an image
     */
    boolean hasImage();

    /**
     * Gets the provider image as a path of a file.
     *
     * @param size the optional (for certain clients) image size of the provider image.
     * @return the image path
     */
    @Nullable
    String getImageUrl(String size);
}
