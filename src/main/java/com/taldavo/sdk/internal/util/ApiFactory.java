package com.taldavo.sdk.internal.util;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taldavo.sdk.R;
import com.taldavo.sdk.internal.AWSDKImpl;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit APIs the SDK calls the server through: one OkHttp client per factory, with
 * the timeouts from res/ and the SDK's preferred locale as Accept-Language. A token the server
 * sends in the X-Auth-Token response header is kept in {@link AuthStorage} for that server.
 */
public class ApiFactory {

    static final String AUTH_TOKEN_HEADER = "X-Auth-Token";

    private final OkHttpClient client;

    public ApiFactory(@NonNull final AWSDKImpl sdk) {
        final Resources resources = sdk.getApplicationContext().getResources();
        final String language = sdk.getPreferredLocale().toLanguageTag();
        client = new OkHttpClient.Builder()
                .connectTimeout(resources.getInteger(R.integer.awsdk_okhttp_connect_timeout_ms), TimeUnit.MILLISECONDS)
                .readTimeout(resources.getInteger(R.integer.awsdk_okhttp_read_timeout_ms), TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> {
                    final Response response = chain.proceed(chain.request().newBuilder()
                            .header("Accept-Language", language).build());
                    final String token = response.header(AUTH_TOKEN_HEADER);
                    if (!TextUtils.isEmpty(token)) {
                        AuthStorage.getInstance().setToken(chain.request().url().toString(), token);
                    }
                    return response;
                })
                .build();
    }

    /**
     * An API for the server of the given URL (its scheme, host and port).
     */
    public <T> T create(@NonNull final String url, @NonNull final Class<T> api) {
        return new Retrofit.Builder()
                .baseUrl(HttpUrl.get(url).resolve("/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }

    /**
     * Shuts this factory's client down: calls already made still finish, new ones are refused.
     */
    public void release() {
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
    }
}
