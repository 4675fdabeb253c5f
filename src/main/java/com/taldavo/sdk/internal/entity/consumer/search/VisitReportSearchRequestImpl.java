/*
 * Paged search request for visit reports: besides the shared dates and paging, the builder
 * collects a scheduled-only flag and a set of dispositions, and build() copies both into a new
 * request, which sends them under "scheduledOnly" and "dispositions".
 */
package com.taldavo.sdk.internal.entity.consumer.search;

import com.taldavo.sdk.entity.consumer.search.VisitReportSearchRequest;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Set;

public class VisitReportSearchRequestImpl extends BasePageRequestImpl implements VisitReportSearchRequest {

    public static final AbsParcelableEntity.ParcelableCreator<VisitReportSearchRequestImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(VisitReportSearchRequestImpl.class);

    /**
     * Primitive, so false is sent unless setIsScheduledOnly(true) is called.
     */
    @SerializedName("scheduledOnly")
    @Expose
    private boolean scheduledOnly;

    @SerializedName("dispositions")
    @Expose
    private Set<String> dispositions;

    @Override
    public Set<String> getDispositions() {
        return dispositions;
    }

    @Override
    public boolean isScheduledOnly() {
        return scheduledOnly;
    }

    public static class Builder extends BasePageRequestImpl.Builder<VisitReportSearchRequest> implements VisitReportSearchRequest.Builder {

        public boolean scheduledOnly;

        public Set<String> dispositions;

        @Override
        public VisitReportSearchRequest build() {
            VisitReportSearchRequestImpl request = new VisitReportSearchRequestImpl();
            request.applyBuilder(this);
            request.scheduledOnly = scheduledOnly;
            // The set is passed by reference, so the builder and the request share it; changing it
            // after build() changes the request too.
            request.dispositions = dispositions;
            return request;
        }

        @Override
        public Builder setIsScheduledOnly(final boolean scheduledOnly) {
            this.scheduledOnly = scheduledOnly;
            return this;
        }

        /**
         * A null set is stored as null; no copy or emptiness check is made.
         */
        @Override
        public Builder setDispositions(final Set<String> dispositions) {
            this.dispositions = dispositions;
            return this;
        }
    }
}
