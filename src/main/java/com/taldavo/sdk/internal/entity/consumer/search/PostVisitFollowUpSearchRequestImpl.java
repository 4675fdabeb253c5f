/*
 * Paged search request for post-visit follow-ups: the builder gathers a record type and an
 * optional resolved flag alongside the shared paging fields, and build() copies them into a new
 * request after applyBuilder has filled the base fields. The record type is sent under the JSON
 * key "type".
 */
package com.taldavo.sdk.internal.entity.consumer.search;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.consumer.search.PostVisitFollowUpSearchRequest;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of {@link PostVisitFollowUpSearchRequest}.
 */
public class PostVisitFollowUpSearchRequestImpl extends BasePageRequestImpl implements PostVisitFollowUpSearchRequest {

    public static final AbsParcelableEntity.ParcelableCreator<PostVisitFollowUpSearchRequestImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(PostVisitFollowUpSearchRequestImpl.class);

    @SerializedName("type")
    @Expose
    private String recordType;

    /**
     * Boxed Boolean, so null stands apart from true and false as a third state.
     */
    @SerializedName("resolved")
    @Expose
    private Boolean resolved;

    @Nullable
    @Override
    public String getRecordType() {
        return this.recordType;
    }

    @Override
    public Boolean getResolved() {
        return this.resolved;
    }

    public static class Builder extends BasePageRequestImpl.Builder<PostVisitFollowUpSearchRequest> implements PostVisitFollowUpSearchRequest.Builder {

        public String type;

        public Boolean resolved;

        @Override
        public PostVisitFollowUpSearchRequest build() {
            PostVisitFollowUpSearchRequestImpl request = new PostVisitFollowUpSearchRequestImpl();
            request.applyBuilder(this);
            // The builder's type field lands in recordType; the two names hold the same value.
            request.recordType = this.type;
            request.resolved = this.resolved;

            return request;
        }

        /**
         * Both setters return this for chaining, and their values go unchecked until build()
         * copies them.
         */
        @Override
        public Builder setType(final String type) {
            this.type = type;

            return this;
        }

        @Override
        public Builder setResolved(final Boolean resolved) {
            this.resolved = resolved;

            return this;
        }
    }

}
