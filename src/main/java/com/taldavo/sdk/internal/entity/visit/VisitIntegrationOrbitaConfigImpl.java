package com.taldavo.sdk.internal.entity.visit;

import com.taldavo.sdk.entity.visit.VisitIntegrationConfig;

/**
 * VisitIntegrationImpl.getConfig wraps the parsed config in this class when the context is
 * "ORBITA".
 */
public class VisitIntegrationOrbitaConfigImpl extends VisitIntegrationConfigImpl implements VisitIntegrationConfig {

    /**
     * Constructs a new Orbita config; a wrapper around config related to the Orbita visit integration context
     * @param object the data from which this config should be constructed
     */
    public VisitIntegrationOrbitaConfigImpl(VisitIntegrationConfigImpl object) { super(object); }

    /**
     * statusUrl and url are fields inherited from VisitIntegrationConfigImpl.
     */
    public String getStatusUrl() {
        return statusUrl;
    }

    public String getUrl() {
        return url;
    }
}
