package app.ui.resources;

public final class StringResources{

	/**
	 * Blank final, set in the static block: one above awsdk_console_time_left.
	 */
	public static final int awsdk_invite_guest_footer;

	public static final int awsdk_console_time_left = 2131755008;

	// Assigned at class initialization, so this is not a compile-time constant.
	static {
		awsdk_invite_guest_footer = 2131755009;
	}
}
