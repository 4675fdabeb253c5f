package com.taldavo.sdk.internal.util;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;

/**
 * The members' auth tokens, one per server: a token stored for any URL of a server is found for
 * every other URL of that server (same scheme, host and port).
 */
public final class AuthStorage {

    private static final AuthStorage INSTANCE = new AuthStorage();

    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private AuthStorage() {
    }

    public static AuthStorage getInstance() {
        return INSTANCE;
    }

    public void setToken(final String url, final String token) {
        tokens.put(serverOf(url), token);
    }

    @Nullable
    public String getToken(final String url) {
        return tokens.get(serverOf(url));
    }

    public void clearForUrl(final String url) {
        tokens.remove(serverOf(url));
    }

    public void clear() {
        tokens.clear();
    }

    private static String serverOf(final String url) {
        return HttpUrl.get(url).resolve("/").toString();
    }
}
