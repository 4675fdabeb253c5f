package com.taldavo.sdk.internal.util;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taldavo.sdk.internal.entity.RestLink;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts the rest links into a Bundle and reads them back, for saved instance state.
 */
public class ParcelableUtil {

    public Bundle toBundle(final Map<String, RestLink> links) {
        final Bundle bundle = new Bundle();
        for (final Map.Entry<String, RestLink> link : links.entrySet()) {
            bundle.putParcelable(link.getKey(), link.getValue());
        }
        return bundle;
    }

    /**
     * Null (nothing saved) gives null.
     */
    @Nullable
    public Map<String, RestLink> fromBundle(@Nullable final Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        bundle.setClassLoader(RestLink.class.getClassLoader());
        final Map<String, RestLink> links = new HashMap<>();
        for (final String rel : bundle.keySet()) {
            links.put(rel, bundle.getParcelable(rel));
        }
        return links;
    }
}
