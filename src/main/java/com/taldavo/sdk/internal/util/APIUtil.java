package com.taldavo.sdk.internal.util;

import android.content.Context;
import android.util.Base64;

import com.squareup.picasso.Picasso;

import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;

/**
 * Helpers for the SDK's requests: the endpoint part of a link, the anonymous authorization and the
 * image loader.
 */
public class APIUtil {

    /**
     * The encoded path and query of a URL ("/a/b?c=d"), which Retrofit resolves against the
     * factory's base (the same server).
     */
    public String getEndpoint(final String url) {
        final HttpUrl httpUrl = HttpUrl.get(url);
        final String query = httpUrl.encodedQuery();
        return query == null ? httpUrl.encodedPath() : httpUrl.encodedPath() + "?" + query;
    }

    /**
     * The Authorization header for calls made with the API key only: "Basic " + base64("key:").
     */
    public String getSdkAnonymousAuthorization(final String clientKey) {
        return "Basic " + Base64.encodeToString((clientKey + ":").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public Picasso getPicasso(final Context context) {
        return Picasso.with(context);
    }
}
