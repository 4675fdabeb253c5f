/*
 * Shared base for paged search requests: a subclass Builder collects start and end dates, page
 * size and start index, then its build() makes the concrete request and calls applyBuilder to copy
 * those values in. Dates are kept twice, as Date objects for the getters and as formatted text for
 * the JSON keys "startDate" and "endDate". Subclass builders then set their own filter fields
 * after applyBuilder returns.
 */
package com.taldavo.sdk.internal.entity.consumer.search;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.consumer.search.BasePageRequest;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.util.DateFormatter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Base impl of a page request entity.
 */
public abstract class BasePageRequestImpl extends AbsParcelableEntity implements BasePageRequest {
    @SerializedName("startDate")
    @Expose
    private String startDateText;

    @SerializedName("endDate")
    @Expose
    private String endDateText;

    /**
     * Transient, so Gson neither writes nor reads it; only applyBuilder sets it, and the JSON
     * carries startDateText instead.
     */
    private transient Date startDate;

    private transient Date endDate;

    @SerializedName("pageSize")
    @Expose
    private int pageSize;

    @SerializedName("startIndex")
    @Expose
    private int startIndex;

    @Override
    @Nullable
    public Date getStartDate() {
        return startDate;
    }

    @Override
    @Nullable
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public int getStartIndex() {
        return startIndex;
    }

    public static abstract class Builder<R extends BasePageRequest> implements BasePageRequest.Builder<R> {

        private Date startDate;

        private Date endDate;

        /**
         * Defaults to 100 items per page, and startIndex to 0, when the setters are not called.
         */
        private int pageSize = 100;

        private int startIndex;

        /**
         * Each setter returns this so calls can be chained before build().
         */
        @Override
        public Builder setStartDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        @Override
        public Builder setEndDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        @Override
        public Builder setStartIndex(final int startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        @Override
        public Builder setPageSize(final int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        @Override
        public abstract R build();
    }

    /**
     * Copies the builder's values, keeping the dates also in their serialized text form.
     */
    protected void applyBuilder(Builder<?> builder) {
        this.startDate = builder.startDate;
        // A null date gives null text, so no date is carried under the key; otherwise
        // DateFormatter decides the string form.
        this.startDateText = startDate != null ? DateFormatter.format(startDate) : null;

        this.endDate = builder.endDate;
        this.endDateText = endDate != null ? DateFormatter.format(endDate) : null;

        this.pageSize = builder.pageSize;
        this.startIndex = builder.startIndex;
    }
}
