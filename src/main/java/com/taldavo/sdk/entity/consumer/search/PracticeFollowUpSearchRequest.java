package com.taldavo.sdk.entity.consumer.search;

/**
 * A search of a consumer's practice follow-up items.
 */
public interface PracticeFollowUpSearchRequest extends BasePageRequest {

    /**
     * Returns whether resolved items are searched.
     */
    boolean getResolved();

    /**
     * Builds a {@link PracticeFollowUpSearchRequest}.
     */
    interface Builder extends BasePageRequest.Builder<PracticeFollowUpSearchRequest> {

        Builder setResolved(boolean resolved);
    }
}
