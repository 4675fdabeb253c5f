/*
 * Unpacks one dependent, read as a ConsumerImpl from the "dependent" key. unwrap, used through
 * ApiCallback.Wrapper, returns it unchanged, or null when the key is missing.
 */
package com.taldavo.sdk.internal.entity.wrapper;

import com.taldavo.sdk.internal.callback.ApiCallback;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer holding one dependent: {"dependent": {...}}.
 */
public class DependentWrapper implements ApiCallback.Wrapper {

    @Expose
    @SerializedName("dependent")
    private ConsumerImpl dependent;

    public ConsumerImpl getDependent() {
        return dependent;
    }

    @Override
    public Object unwrap() {
        return getDependent();
    }
}
