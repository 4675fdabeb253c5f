/*
 * Mutable request for a visit search: callers fill the date range, page size, source id and
 * disposition set through setters, and the annotated fields are written under the JSON keys named
 * in each SerializedName. Every getter returns the stored value as set, with no checks or defaults
 * beyond the field initializers.
 */
package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.consumer.VisitSearchRequest;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Set;

/**
 * Implementation of VisitSearchRequest.
 */
public class VisitSearchRequestImpl extends AbsSDKEntity implements VisitSearchRequest {

    public static final AbsParcelableEntity.ParcelableCreator<VisitSearchRequestImpl> CREATOR
            = new AbsParcelableEntity.ParcelableCreator<>(VisitSearchRequestImpl.class);

    @SerializedName("startDate")
    @Expose
    private SDKLocalDate startDate;

    @SerializedName("endDate")
    @Expose
    private SDKLocalDate endDate;

    /**
     * Boxed so it can be cleared; it starts at 10 on construction, and setPageSize(null) replaces
     * that default with null.
     */
    @SerializedName("pageSize")
    @Expose
    private Integer pageSize = 10;

    private int pageIndex = 10;

    @SerializedName("sourceId")
    @Expose
    private String sourceId;

    /**
     * Held by reference, so later changes to the set passed in show up in this request.
     */
    @SerializedName("dispositions")
    @Expose
    private Set<String> dispositions;

    @Nullable
    @Override
    public SDKLocalDate getStartDate() {
        return startDate;
    }

    /**
     * Either date may be null, and nothing checks that the start falls before the end.
     */
    public void setStartDate(final SDKLocalDate startDate) {
        this.startDate = startDate;
    }

    @Nullable
    @Override
    public SDKLocalDate getEndDate() {
        return endDate;
    }

    public void setEndDate(final SDKLocalDate endDate) {
        this.endDate = endDate;
    }

    @Nullable
    @Override
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Nullable
    @Override
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(final String sourceId) {
        this.sourceId = sourceId;
    }

    @Nullable
    @Override
    public Set<String> getDispositions() {
        return dispositions;
    }

    public void setDispositions(final Set<String> dispositions) {
        this.dispositions = dispositions;
    }

}
