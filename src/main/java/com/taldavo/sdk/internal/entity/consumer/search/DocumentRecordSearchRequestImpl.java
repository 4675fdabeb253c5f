/*
 * Builds a paged document-record search request: the builder's sort order string is turned into
 * the boolean "sortAsc" key, while the string itself is kept only for getSortOrder.
 */
package com.taldavo.sdk.internal.entity.consumer.search;

import com.taldavo.sdk.entity.consumer.search.DocumentRecordSearchRequest;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of {@link DocumentRecordSearchRequest}.
 */
public class DocumentRecordSearchRequestImpl extends BasePageRequestImpl implements DocumentRecordSearchRequest {

    public static final AbsParcelableEntity.ParcelableCreator<DocumentRecordSearchRequestImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(DocumentRecordSearchRequestImpl.class);

    @SerializedName("sortAsc")
    @Expose
    private boolean sortAsc;

    /**
     * Transient, so only sortAsc reaches the JSON.
     */
    private transient String sortOrder;

    @Override
    public String getSortOrder() {
        return sortOrder;
    }

    public static class Builder extends BasePageRequestImpl.Builder<DocumentRecordSearchRequest> implements DocumentRecordSearchRequest.Builder {

        public String sortOrder;

        @Override
        public DocumentRecordSearchRequest build() {
            DocumentRecordSearchRequestImpl request = new DocumentRecordSearchRequestImpl();
            // applyBuilder runs first so the shared page and date fields are filled before the
            // sort fields are added.
            request.applyBuilder(this);
            // The comparison is exact and case-sensitive: "asc" gives true, while "ASC", "desc" or
            // null all give false, so anything but "asc" is sent as false.
            request.sortAsc = "asc".equals(sortOrder);
            request.sortOrder = sortOrder;

            return request;
        }

        @Override
        public Builder setSortOrder(final String sortOrder) {
            this.sortOrder = sortOrder;

            return this;
        }
    }
}
