/*
 * Holds the InitializationImpl Gson reads from "initialization". It has no unwrap, so the value is
 * taken from getInitialization, which is null if the key is absent.
 */
package com.taldavo.sdk.internal.entity.wrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.internal.entity.InitializationImpl;

/**
 * The answer to the initialization request.
 */
public class InitializationWrapper {

    @Expose
    @SerializedName("initialization")
    private InitializationImpl initialization;

    public InitializationImpl getInitialization() {
        return initialization;
    }
}
