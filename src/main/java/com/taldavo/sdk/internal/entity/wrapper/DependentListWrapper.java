/*
 * Unpacks a list of dependents, each deserialized as a ConsumerImpl since dependents share the
 * consumer type. unwrap returns the same list getDependents does, and null when the "dependents"
 * key is absent.
 */
package com.taldavo.sdk.internal.entity.wrapper;

import com.taldavo.sdk.internal.callback.ApiCallback;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer holding a list of dependents: {"dependents": [...]}.
 */
public class DependentListWrapper implements ApiCallback.Wrapper {

    @Expose
    @SerializedName("dependents")
    private List<ConsumerImpl> dependents;

    public List<ConsumerImpl> getDependents() {
        return dependents;
    }

    @Override
    public Object unwrap() {
        return getDependents();
    }
}
