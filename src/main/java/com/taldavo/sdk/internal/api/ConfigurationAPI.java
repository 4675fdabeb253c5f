package com.taldavo.sdk.internal.api;

import com.taldavo.sdk.internal.entity.consumer.PlatformTypeImpl;
import com.taldavo.sdk.internal.entity.health.TermImpl;
import com.taldavo.sdk.internal.entity.logging.LogMessageEntity;
import com.taldavo.sdk.internal.entity.wrapper.InitializationWrapper;
import com.taldavo.sdk.internal.entity.wrapper.LegalNoticeWrapper;
import com.taldavo.sdk.internal.entity.wrapper.LegalTextBodyWrapper;
import com.taldavo.sdk.internal.entity.wrapper.SDKAuthenticationWrapper;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit calls for the SDK's configuration: API-key validation, initialization, legal texts,
 * platform types and remote log messages. Each url argument is an endpoint from APIUtil.getEndpoint.
 */
public interface ConfigurationAPI {

    /**
     * Validates the API key and returns the base rest links; relative to the base service URL.
     */
    @GET("sdk/authenticate")
    Call<SDKAuthenticationWrapper> validateSdk(@Header("X-Sdk-Api-Key") String clientKey);

    @GET
    Call<InitializationWrapper> getInitialization(@Header("Authorization") String auth, @Url String url);

    @GET
    Call<LegalTextBodyWrapper> getLegalTextBody(@Header("Authorization") String auth, @Url String url);

    @GET
    Call<List<PlatformTypeImpl>> getPlatformTypes(@Header("Authorization") String auth, @Url String url);

    @POST
    Call<Void> logMessage(@Header("Authorization") String auth, @Url String url, @Body LogMessageEntity logMessage);

    @GET
    Call<LegalNoticeWrapper> getLegalNotice(@Header("Authorization") String auth, @Url String url);

    /** A file download (health document, post-visit follow-up): the raw bytes. */
    @GET
    Call<ResponseBody> getAttachment(@Header("Authorization") String auth, @Url String url);

    @GET
    Call<List<TermImpl>> getMedications(@Header("Authorization") String auth, @Url String url, @Query("searchText") String searchText);
}
