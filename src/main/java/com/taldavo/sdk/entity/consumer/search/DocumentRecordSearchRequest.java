package com.taldavo.sdk.entity.consumer.search;

/**
 * A search of a consumer's health document records.
 */
public interface DocumentRecordSearchRequest extends BasePageRequest {

    /**
     * Returns the sort order, "asc" or "desc".
     */
    String getSortOrder();

    /**
     * Builds a {@link DocumentRecordSearchRequest}.
     */
    interface Builder extends BasePageRequest.Builder<DocumentRecordSearchRequest> {

        Builder setSortOrder(String sortOrder);
    }
}
