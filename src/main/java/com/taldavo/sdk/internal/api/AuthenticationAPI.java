/*
 * Each method only declares a Retrofit Call, and nothing is sent until the caller executes or
 * enqueues it. The two sign-in calls send no Authorization header and return an
 * AuthenticationWrapper. The three two-factor calls each carry such a header and return an
 * AuthenticationImpl, so they need an authorization value obtained beforehand.
 */
package com.taldavo.sdk.internal.api;

import com.taldavo.sdk.internal.entity.authentication.AuthenticationImpl;
import com.taldavo.sdk.internal.entity.authentication.AuthenticationRequestImpl;
import com.taldavo.sdk.internal.entity.authentication.TwoFactorAuthenticationRequest;
import com.taldavo.sdk.internal.entity.wrapper.AuthenticationWrapper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit calls that sign a member in: credentials, a mutual-auth key and the two-factor steps.
 * Each url argument is an endpoint from APIUtil.getEndpoint.
 */
public interface AuthenticationAPI {

    /**
     * The credentials go out as a request body serialized by the converter configured on the
     * Retrofit instance.
     */
    @POST
    Call<AuthenticationWrapper> authenticate(@Url String url, @Body AuthenticationRequestImpl request);

    /**
     * Sends the four values as form fields; Retrofit leaves a field out of the form when its
     * argument is null.
     */
    @FormUrlEncoded
    @POST
    Call<AuthenticationWrapper> authenticateMutual(@Url String url,
                                                   @Field("clientKey") String clientKey,
                                                   @Field("mutualAuthKey") String mutualAuthKey,
                                                   @Field("deviceToken") String deviceToken,
                                                   @Field("deviceName") String deviceName);

    /**
     * Setup, send and validate share one request type and one return type, so only the endpoint
     * url tells the server which two-factor step is meant.
     */
    @POST
    Call<AuthenticationImpl> setupTwoFactorAuthentication(@Header("Authorization") String auth, @Url String url,
                                                          @Body TwoFactorAuthenticationRequest request);

    /**
     * Has the same shape as setupTwoFactorAuthentication; the url chooses the step.
     */
    @POST
    Call<AuthenticationImpl> sendTwoFactorAuthenticationCode(@Header("Authorization") String auth, @Url String url,
                                                             @Body TwoFactorAuthenticationRequest request);

    /**
     * Has the same shape again; the code to check is carried inside the
     * TwoFactorAuthenticationRequest body.
     */
    @POST
    Call<AuthenticationImpl> validateTwoFactorAuthenticationCode(@Header("Authorization") String auth, @Url String url,
                                                                 @Body TwoFactorAuthenticationRequest request);
}
