/*
 * Holds one integration entry from a visit's integrations map: its status, context, context
 * identifier and raw config. getConfig is the only place where the context is interpreted.
 */
package com.taldavo.sdk.internal.entity.visit;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.visit.VisitIntegrationConfig;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An integration attached to a visit.
 */
public class VisitIntegrationImpl extends AbsSDKEntity implements Parcelable {

    public static final AbsParcelableEntity.ParcelableCreator<VisitIntegrationImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(VisitIntegrationImpl.class);

    @Expose @SerializedName("status") private String status;
    @Expose @SerializedName("context") private String context;
    @Expose @SerializedName("contextIdentifier") private String contextIdentifier;
    @Expose @SerializedName("config") private VisitIntegrationConfigImpl config;

    public
    @Nullable
    VisitIntegrationConfig getConfig() {
        // Builds a new Orbita config from the stored config on every call, but only when the
        // context is exactly ORBITA; any other context, including null, returns null. Calling
        // equals on the literal keeps a null context from throwing.
        return "ORBITA".equals(context) ? new VisitIntegrationOrbitaConfigImpl(config) : null;
    }

    public @NonNull String getContext() {
        return this.context;
    }

    public @NonNull String getContextIdentifier() {
        return this.contextIdentifier;
    }

    public @NonNull String getStatus() {
        return this.status;
    }
}
