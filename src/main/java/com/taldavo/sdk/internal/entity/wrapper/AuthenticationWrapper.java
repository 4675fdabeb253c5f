/*
 * Holds the authentication Gson reads from the "authentication" key. It does not implement
 * ApiCallback.Wrapper, so it is read through getAuthentication, which is null when the key is
 * absent.
 */
package com.taldavo.sdk.internal.entity.wrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taldavo.sdk.internal.entity.authentication.AuthenticationImpl;

/**
 * The answer to a sign-in.
 */
public class AuthenticationWrapper {

    @Expose
    @SerializedName("authentication")
    private AuthenticationImpl authentication;

    public AuthenticationImpl getAuthentication() {
        return authentication;
    }
}
