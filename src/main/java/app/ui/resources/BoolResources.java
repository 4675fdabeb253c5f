package app.ui.resources;

import com.taldavo.sdk.R;

/**
 * The SDK's bool resource ids, as aapt generates them in R.bool.
 */
public final class BoolResources {

    public static final int awsdk_dev_ssl_allow_all = R.bool.awsdk_dev_ssl_allow_all;

    public static final int awsdk_enable_audio_automatic_gain_control = R.bool.awsdk_enable_audio_automatic_gain_control;

    public static final int awsdk_enable_certificate_pinning = R.bool.awsdk_enable_certificate_pinning;

    public static final int awsdk_enable_debug_logging = R.bool.awsdk_enable_debug_logging;

    public static final int awsdk_enable_dns_lookup = R.bool.awsdk_enable_dns_lookup;

    public static final int awsdk_enable_high_contrast_mode = R.bool.awsdk_enable_high_contrast_mode;

    public static final int awsdk_enable_ivr_callback = R.bool.awsdk_enable_ivr_callback;

    public static final int awsdk_enable_video_console_hide_disabled_buttons = R.bool.awsdk_enable_video_console_hide_disabled_buttons;

    public static final int awsdk_enable_visit_alert_on_start = R.bool.awsdk_enable_visit_alert_on_start;

    public static final int awsdk_enable_visit_mute_background_audio = R.bool.awsdk_enable_visit_mute_background_audio;

    public static final int awsdk_enable_visit_vibrate_on_start = R.bool.awsdk_enable_visit_vibrate_on_start;

    public static final int awsdk_ignore_parent_account_propagation = R.bool.awsdk_ignore_parent_account_propagation;

    public static final int awsdk_internal_build = R.bool.awsdk_internal_build;

    public static final int awsdk_video_force_portrait = R.bool.awsdk_video_force_portrait;
}
