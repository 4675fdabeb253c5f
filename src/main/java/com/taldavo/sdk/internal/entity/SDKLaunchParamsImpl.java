/*
 * Reads the appointment id from a launch Uri at construction and keeps only that value.
 */
package com.taldavo.sdk.internal.entity;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.entity.SDKLaunchParams;

/**
 * Launch parameters read from the launch Uri's query, e.g. {@code app://launch?appointmentId=123}.
 * No Uri gives no parameters.
 */
public class SDKLaunchParamsImpl extends AbsParcelableEntity implements SDKLaunchParams {

    public static final AbsParcelableEntity.ParcelableCreator<SDKLaunchParamsImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(SDKLaunchParamsImpl.class);

    @Expose
    @SerializedName("appointmentId")
    private String appointmentId;

    /**
     * The only constructor; the Uri is read once here and not kept.
     */
    public SDKLaunchParamsImpl(@Nullable final Uri launchUri) {
        if (launchUri != null) {
            // Gives the first decoded value of the key, or null when the query lacks it; a Uri
            // that is not hierarchical throws UnsupportedOperationException here.
            appointmentId = launchUri.getQueryParameter("appointmentId");
        }
    }

    @Nullable
    public String getAppointmentId() {
        return appointmentId;
    }
}
