package com.taldavo.sdk.internal.visitconsole.config;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.taldavo.sdk.internal.entity.AbsSDKEntity;

/**
 * What a video console needs to run a visit, carried in the console's intent: the visit's
 * "videoStatus" link (polled, and told "connected" and "ended") and the intent to return to.
 */
public class VideoConfig {

    private static final String EXTRA_STATUS_URL = "com.taldavo.sdk.video.statusUrl";
    private static final String EXTRA_RETURN_INTENT = "com.taldavo.sdk.video.returnIntent";

    private final String statusUrl;
    private final Intent returnIntent;

    /**
     * Reads the config from a console intent made by {@link #putExtras}.
     */
    public VideoConfig(final Intent intent) {
        statusUrl = intent.getStringExtra(EXTRA_STATUS_URL);
        returnIntent = intent.getParcelableExtra(EXTRA_RETURN_INTENT);
    }

    /**
     * Puts the visit's (or guest participant's) video status link and the return intent into a
     * console intent.
     */
    public static Intent putExtras(final Intent intent, final AbsSDKEntity visit, @Nullable final Intent returnIntent) {
        return intent.putExtra(EXTRA_STATUS_URL, visit.getLink("videoStatus").getUrl())
                .putExtra(EXTRA_RETURN_INTENT, returnIntent);
    }

    public String getStatusUrl() {
        return statusUrl;
    }

    @Nullable
    public Intent getReturnIntent() {
        return returnIntent;
    }
}
