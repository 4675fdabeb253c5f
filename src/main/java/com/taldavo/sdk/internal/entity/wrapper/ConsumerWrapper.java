/*
 * Unpacks a single-consumer response through ApiCallback.Wrapper. unwrap returns exactly what
 * getConsumer does: the ConsumerImpl Gson built, or null if the answer had no "consumer" key.
 */
package com.taldavo.sdk.internal.entity.wrapper;

import com.taldavo.sdk.internal.callback.ApiCallback;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer holding one consumer: {"consumer": {...}}.
 */
public class ConsumerWrapper implements ApiCallback.Wrapper {

    @Expose
    @SerializedName("consumer")
    private ConsumerImpl consumer;

    public ConsumerImpl getConsumer() {
        return consumer;
    }

    @Override
    public Object unwrap() {
        return getConsumer();
    }
}
