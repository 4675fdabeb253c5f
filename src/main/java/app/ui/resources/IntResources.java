package app.ui.resources;

import com.taldavo.sdk.R;

/**
 * The SDK's integer resource ids, as aapt generates them in R.integer.
 */
public final class IntResources {

    public static final int awsdk_default_logger_level = R.integer.awsdk_default_logger_level;

    public static final int awsdk_initialization_timeout_ms = R.integer.awsdk_initialization_timeout_ms;

    public static final int awsdk_okhttp_connect_timeout_ms = R.integer.awsdk_okhttp_connect_timeout_ms;

    public static final int awsdk_okhttp_read_timeout_ms = R.integer.awsdk_okhttp_read_timeout_ms;

    public static final int awsdk_provider_connect_timeout_ms = R.integer.awsdk_provider_connect_timeout_ms;

    public static final int awsdk_video_console_visit_text_max_lines = R.integer.awsdk_video_console_visit_text_max_lines;

    public static final int awsdk_visitor_connect_timeout_ms = R.integer.awsdk_visitor_connect_timeout_ms;
}
