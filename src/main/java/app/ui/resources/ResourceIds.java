package app.ui.resources;

import com.taldavo.sdk.R;

/**
 * The SDK's string resource ids, as aapt generates them in R.string.
 */
public final class ResourceIds {

    public static final int awsdk_message_draft_format_body_reply = R.string.awsdk_message_draft_format_body_reply;

    public static final int awsdk_message_draft_forward_prefix = R.string.awsdk_message_draft_forward_prefix;

    public static final int awsdk_message_draft_reply_prefix = R.string.awsdk_message_draft_reply_prefix;

    public static final int awsdk_visit_report_filename_prefix = R.string.awsdk_visit_report_filename_prefix;

    public static final int supported_onlinecare_versions = R.string.supported_onlinecare_versions;

    public static final int awsdk_video_conference_leave = R.string.awsdk_video_conference_leave;
}
