package com.taldavo.sdk.internal.util;

import android.content.Context;

import com.taldavo.sdk.R;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import okhttp3.HttpUrl;

/**
 * Optional diagnosis of the server's name resolution: when enabled in res/, initialize resolves the
 * base URL's host in the background and the result is logged to the server after initialization.
 */
public final class DnsLookupUtil {

    private static DnsLookupUtil instance;

    private final boolean enabled;
    private volatile String log = "DNS lookup not done";

    private DnsLookupUtil(final boolean enabled) {
        this.enabled = enabled;
    }

    public static synchronized DnsLookupUtil getInstance(final Context context) {
        if (instance == null) {
            instance = new DnsLookupUtil(context.getResources().getBoolean(R.bool.awsdk_enable_dns_lookup));
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Resolves the URL's host on a background thread; {@link #getLog()} then describes the result.
     */
    public void lookup(final String url) {
        final String host = HttpUrl.get(url).host();
        new Thread(() -> {
            final long start = System.currentTimeMillis();
            try {
                final InetAddress[] addresses = InetAddress.getAllByName(host);
                log = "DNS lookup of " + host + ": " + Arrays.toString(addresses)
                        + " (" + (System.currentTimeMillis() - start) + "ms)";
            } catch (UnknownHostException e) {
                log = "DNS lookup of " + host + " failed: " + e.getMessage();
            }
        }).start();
    }

    public String getLog() {
        return log;
    }
}
