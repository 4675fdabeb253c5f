package com.taldavo.sdk.entity.consumer.search;

import androidx.annotation.Nullable;

/**
 * A search of a consumer's post-visit follow-up items.
 */
public interface PostVisitFollowUpSearchRequest extends BasePageRequest {

    /**
     * Returns the item type searched for, or {@code null} for all types.
     */
    @Nullable
    String getRecordType();

    /**
     * Returns whether resolved ({@code true}) or open ({@code false}) items are searched, or
     * {@code null} for both.
     */
    @Nullable
    Boolean getResolved();

    /**
     * Builds a {@link PostVisitFollowUpSearchRequest}.
     */
    interface Builder extends BasePageRequest.Builder<PostVisitFollowUpSearchRequest> {

        Builder setType(String type);

        Builder setResolved(Boolean resolved);
    }
}
