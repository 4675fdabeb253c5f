package com.taldavo.sdk.entity.practice;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.NamedSDKEntity;
import com.taldavo.sdk.entity.VisitModality;

import java.util.Set;

/**
 * Summary information about a practice.
 */
public interface PracticeInfo extends NamedSDKEntity, Parcelable {

    String getDeviceIntegrationMode();

    /**
     * @param imageType the kind of image
     * @return the url of the practice's image of that kind
     */
    String getImageUrl(@NonNull String imageType);

    @NonNull
    String getPracticeType();

    String getSpecialityColor();

    String getSpecialityName();

    String getSubtitle();

    @Nullable
    Set<VisitModality> getVisitModalities();

    boolean hasCardOverlay();

    boolean hasLogo();

    boolean hasSmallLogo();

    boolean isHideCancelAppointmentLink();

    boolean isHideProviderVisitCostEstimate();
}
