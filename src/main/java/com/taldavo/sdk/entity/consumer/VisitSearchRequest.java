/*
 * Parcelable set of optional visit search filters: dispositions, a start and end date, a source id
 * and a page size.
 */
package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.SDKLocalDate;

import java.util.Set;

public interface VisitSearchRequest extends Parcelable {
    @Nullable
    Set<String> getDispositions();

    @Nullable
    SDKLocalDate getEndDate();

    @Nullable
    SDKLocalDate getStartDate();

    @Nullable
    String getSourceId();

    /**
     * A boxed Integer, so the page size can be null; unboxing a null value throws.
     */
    @Nullable
    Integer getPageSize();
}
