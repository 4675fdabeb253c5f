package com.taldavo.sdk.entity.consumer.search;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * A search that returns one page of results, optionally limited to a date range.
 */
public interface BasePageRequest extends Parcelable {

    @Nullable
    Date getStartDate();

    @Nullable
    Date getEndDate();

    int getPageSize();

    int getStartIndex();

    /**
     * Builds a page request.
     *
     * @param <R> the request it builds
     */
    interface Builder<R extends BasePageRequest> {

        Builder<R> setStartDate(Date startDate);

        Builder<R> setEndDate(Date endDate);

        Builder<R> setStartIndex(int startIndex);

        Builder<R> setPageSize(int pageSize);

        R build();
    }
}
