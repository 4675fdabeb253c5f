package com.taldavo.sdk.internal.entity.visit;

import com.taldavo.sdk.entity.visit.VisitIntegrationConfig;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The configuration of a visit integration as the server sends it; subclasses give it the meaning
 * of one integration context.
 */
public class VisitIntegrationConfigImpl extends AbsParcelableEntity implements VisitIntegrationConfig {

    public static final AbsParcelableEntity.ParcelableCreator<VisitIntegrationConfigImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(VisitIntegrationConfigImpl.class);

    @Expose
    @SerializedName("statusUrl")
    protected String statusUrl;

    @Expose
    @SerializedName("url")
    protected String url;

    /**
     * Copies the fields of another config.
     */
    public VisitIntegrationConfigImpl(VisitIntegrationConfigImpl other) {
        this.statusUrl = other.statusUrl;
        this.url = other.url;
    }
}
