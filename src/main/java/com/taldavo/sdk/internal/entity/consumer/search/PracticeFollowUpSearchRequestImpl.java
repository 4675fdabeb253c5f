/*
 * Paged search request for practice follow-ups with one extra filter, the resolved flag, copied
 * from the builder into the request after the shared paging and date fields.
 */
package com.taldavo.sdk.internal.entity.consumer.search;

import com.taldavo.sdk.entity.consumer.search.PracticeFollowUpSearchRequest;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of {@link PracticeFollowUpSearchRequest}.
 */
public class PracticeFollowUpSearchRequestImpl extends BasePageRequestImpl implements PracticeFollowUpSearchRequest {

    public static final AbsParcelableEntity.ParcelableCreator<PracticeFollowUpSearchRequestImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(PracticeFollowUpSearchRequestImpl.class);

    /**
     * Primitive, so the request always carries true or false; a builder whose setResolved is never
     * called sends false.
     */
    @SerializedName("resolved")
    @Expose
    private boolean resolved;

    @Override
    public boolean getResolved() {
        return resolved;
    }

    public static class Builder extends BasePageRequestImpl.Builder<PracticeFollowUpSearchRequest> implements PracticeFollowUpSearchRequest.Builder {

        public boolean resolved;

        @Override
        public PracticeFollowUpSearchRequest build() {
            PracticeFollowUpSearchRequestImpl request = new PracticeFollowUpSearchRequestImpl();
            // applyBuilder must run on the fresh request before build() returns it, or the dates,
            // page size and start index stay at their field defaults.
            request.applyBuilder(this);
            request.resolved = resolved;
            return request;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Builder setResolved(final boolean resolved) {
            this.resolved = resolved;
            return this;
        }
    }

}
