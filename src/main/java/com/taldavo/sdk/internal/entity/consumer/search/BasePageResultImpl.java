package com.taldavo.sdk.internal.entity.consumer.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;

import java.util.List;

/**
 * One page of search results, with the request that produced it.
 *
 * @param <Q> the request type
 * @param <T> the type of the items found
 */
public abstract class BasePageResultImpl<Q extends BasePageRequestImpl, T> extends AbsSDKEntity {

    @Expose
    @SerializedName("searchRequest")
    protected Q request;

    @Expose
    @SerializedName("searchItems")
    protected List<T> items;

    /**
     * Returns the items found, typed as their interface.
     */
    public abstract List<?> getSearchItems();
}
