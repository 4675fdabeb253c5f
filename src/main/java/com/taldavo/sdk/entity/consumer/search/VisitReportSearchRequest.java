package com.taldavo.sdk.entity.consumer.search;

import java.util.Set;

/**
 * A search of a consumer's visit reports.
 */
public interface VisitReportSearchRequest extends BasePageRequest {

    /**
     * Returns the visit dispositions searched for.
     */
    Set<String> getDispositions();

    /**
     * Returns whether only scheduled visits are searched.
     */
    boolean isScheduledOnly();

    /**
     * Builds a {@link VisitReportSearchRequest}.
     */
    interface Builder extends BasePageRequest.Builder<VisitReportSearchRequest> {

        Builder setIsScheduledOnly(boolean scheduledOnly);

        Builder setDispositions(Set<String> dispositions);
    }
}
