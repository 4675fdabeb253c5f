package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.consumer.PastProvidersSearchRequest;
import com.taldavo.sdk.entity.practice.Practice;
import com.taldavo.sdk.entity.practice.PracticeSearchType;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fields have no setters; only the nested builder, which can reach private fields, and Gson
 * fill them.
 */
public class PastProvidersSearchRequestImpl extends AbsParcelableEntity implements PastProvidersSearchRequest {

    public static final AbsParcelableEntity.ParcelableCreator<PastProvidersSearchRequestImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(PastProvidersSearchRequestImpl.class);

    @SerializedName("practice")
    @Expose
    private Practice practice;

    /**
     * Integer rather than int, so null can mean no cap was set.
     */
    @SerializedName("maxResults")
    @Expose
    private Integer maxResults;

    @SerializedName("practiceSearchType")
    @Expose
    private PracticeSearchType practiceSearchType;

    @Nullable
    @Override
    public Integer getMaxResults() {
        return maxResults;
    }

    @Nullable
    @Override
    public Practice getPractice() {
        return practice;
    }

    @Nullable
    @Override
    public PracticeSearchType getType() {
        return practiceSearchType;
    }

    /**
     * Builder for the {@link PastProvidersSearchRequestImpl} class
     */
    public static class PastProvidersSearchRequestBuilder implements Builder {

        private Practice practice;
        private Integer maxResults;
        private PracticeSearchType practiceSearchType;

        @Override
        public PastProvidersSearchRequest build() {
            // Copies the builder's current values into a new request on each call. The builder can
            // be reused, and later setter calls do not change requests already built.
            final PastProvidersSearchRequestImpl request = new PastProvidersSearchRequestImpl();
            request.maxResults = this.maxResults;
            request.practice = this.practice;
            request.practiceSearchType = this.practiceSearchType;
            return request;
        }

        /**
         * <p>Sets a cap on the number of search results.</p>
         *
         * @param maxResults a cap on the amount of search results you wish to receive
         * @return the builder for the search request
         */
        @Override
        public Builder setMaxResults(Integer maxResults) {
            // No range check is made: null, zero and negative values all pass through unchanged.
            this.maxResults = maxResults;
            return this;
        }

        /**
         * <p>Sets the {@link Practice} for the search.</p>
         *
         * @param practice the practice to search with
         * @return the builder for the search request
         */
        public Builder setPractice(Practice practice) {
            this.practice = practice;
            return this;
        }

        /**
         * <p>Sets the type of the search; {@link PracticeSearchType}</p>
         *
         * @param type The type of search you would like the platform to scope results by.
         * @return the builder for the search request
         */
        public Builder setType(PracticeSearchType type) {
            // Stored under the JSON key "practiceSearchType", although the method is named
            // setType.
            this.practiceSearchType = type;
            return this;
        }

    }
}
