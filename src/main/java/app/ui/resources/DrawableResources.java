/*
 * Maps names to fixed int values through one final class of public static final fields, which
 * other code reads by field name. Most fields get their value in the declaration, so they are
 * compile-time constants that javac copies into each class that reads them. Fifteen are blank
 * finals that the static block at the end fills in, and they are read from this class at run time.
 * In declaration order, with the static-block values placed in their fields, the values rise
 * strictly, so no two fields share a value.
 */
package app.ui.resources;

/**
 * The class is final and has only static fields, so it cannot be subclassed and its values are
 * reached through the class name, as in DrawableResources.close.
 */
public final class DrawableResources {

	/**
	 * Values start at 2131230837 and rise by one per field up to abc_vector_test at 2131230922.
	 * javac inlines constant fields like this one into each reading class, so a changed value
	 * reaches those classes only after they are recompiled.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230837;

	public static final int abc_action_bar_item_background_material = 2131230838;

	public static final int abc_btn_borderless_material = 2131230839;

	public static final int abc_btn_check_material = 2131230840;

	public static final int abc_btn_check_material_anim = 2131230841;

	public static final int abc_btn_check_to_on_mtrl_000 = 2131230842;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131230843;

	public static final int abc_btn_colored_material = 2131230844;

	public static final int abc_btn_default_mtrl_shape = 2131230845;

	public static final int abc_btn_radio_material = 2131230846;

	public static final int abc_btn_radio_material_anim = 2131230847;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230848;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230849;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230850;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230851;

	public static final int abc_cab_background_internal_bg = 2131230852;

	public static final int abc_cab_background_top_material = 2131230853;

	public static final int abc_cab_background_top_mtrl_alpha = 2131230854;

	public static final int abc_control_background_material = 2131230855;

	public static final int abc_dialog_material_background = 2131230856;

	public static final int abc_edit_text_material = 2131230857;

	public static final int abc_ic_ab_back_material = 2131230858;

	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230859;

	public static final int abc_ic_clear_material = 2131230860;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230861;

	public static final int abc_ic_go_search_api_material = 2131230862;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230863;

	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230864;

	public static final int abc_ic_menu_overflow_material = 2131230865;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230866;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230867;

	public static final int abc_ic_menu_share_mtrl_alpha = 2131230868;

	public static final int abc_ic_search_api_material = 2131230869;

	public static final int abc_ic_star_black_16dp = 2131230870;

	public static final int abc_ic_star_black_36dp = 2131230871;

	public static final int abc_ic_star_black_48dp = 2131230872;

	public static final int abc_ic_star_half_black_16dp = 2131230873;

	public static final int abc_ic_star_half_black_36dp = 2131230874;

	public static final int abc_ic_star_half_black_48dp = 2131230875;

	public static final int abc_ic_voice_search_api_material = 2131230876;

	public static final int abc_item_background_holo_dark = 2131230877;

	public static final int abc_item_background_holo_light = 2131230878;

	public static final int abc_list_divider_material = 2131230879;

	public static final int abc_list_divider_mtrl_alpha = 2131230880;

	public static final int abc_list_focused_holo = 2131230881;

	public static final int abc_list_longpressed_holo = 2131230882;

	public static final int abc_list_pressed_holo_dark = 2131230883;

	public static final int abc_list_pressed_holo_light = 2131230884;

	public static final int abc_list_selector_background_transition_holo_dark = 2131230885;

	public static final int abc_list_selector_background_transition_holo_light = 2131230886;

	public static final int abc_list_selector_disabled_holo_dark = 2131230887;

	public static final int abc_list_selector_disabled_holo_light = 2131230888;

	public static final int abc_list_selector_holo_dark = 2131230889;

	public static final int abc_list_selector_holo_light = 2131230890;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230891;

	public static final int abc_popup_background_mtrl_mult = 2131230892;

	public static final int abc_ratingbar_indicator_material = 2131230893;

	public static final int abc_ratingbar_material = 2131230894;

	public static final int abc_ratingbar_small_material = 2131230895;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230896;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230897;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230898;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131230899;

	public static final int abc_scrubber_track_mtrl_alpha = 2131230900;

	public static final int abc_seekbar_thumb_material = 2131230901;

	public static final int abc_seekbar_tick_mark_material = 2131230902;

	public static final int abc_seekbar_track_material = 2131230903;

	public static final int abc_spinner_mtrl_am_alpha = 2131230904;

	public static final int abc_spinner_textfield_background_material = 2131230905;

	public static final int abc_switch_thumb_material = 2131230906;

	public static final int abc_switch_track_mtrl_alpha = 2131230907;

	public static final int abc_tab_indicator_material = 2131230908;

	public static final int abc_tab_indicator_mtrl_alpha = 2131230909;

	public static final int abc_text_cursor_material = 2131230910;

	public static final int abc_text_select_handle_left_mtrl_dark = 2131230911;

	public static final int abc_text_select_handle_left_mtrl_light = 2131230912;

	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230913;

	public static final int abc_text_select_handle_middle_mtrl_light = 2131230914;

	public static final int abc_text_select_handle_right_mtrl_dark = 2131230915;

	public static final int abc_text_select_handle_right_mtrl_light = 2131230916;

	public static final int abc_textfield_activated_mtrl_alpha = 2131230917;

	public static final int abc_textfield_default_mtrl_alpha = 2131230918;

	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230919;

	public static final int abc_textfield_search_default_mtrl_alpha = 2131230920;

	public static final int abc_textfield_search_material = 2131230921;

	public static final int abc_vector_test = 2131230922;

	/**
	 * The sequence jumps here from 2131230922 to 2131230941, so values 2131230923 through
	 * 2131230940 belong to no field in this class.
	 */
	public static final int avd_hide_password = 2131230941;

	public static final int avd_show_password = 2131230942;

	public static final int aw_ic_camera = 2131230943;

	/**
	 * This blank final has no initializer and gets 2131230944 in the static block, the value
	 * between aw_ic_camera and aw_ic_cameraoff. The compiler rejects the class if that assignment
	 * is removed or duplicated.
	 */
	public static final int aw_ic_camera_connecting;

	public static final int aw_ic_cameraoff = 2131230945;

	/**
	 * This field and aw_ic_join below are left blank here and set in the static block to
	 * 2131230946 and 2131230947, which keeps the run from 2131230943 to 2131230958 unbroken.
	 */
	public static final int aw_ic_connect;

	public static final int aw_ic_join;

	public static final int aw_ic_mic = 2131230948;

	public static final int aw_ic_mic_off = 2131230949;

	public static final int aw_ic_reloadvideo = 2131230950;

	public static final int aw_ic_small_tab_arrow = 2131230951;

	public static final int aw_ic_small_tab_arrow_down = 2131230952;

	public static final int aw_ic_speaker_off = 2131230953;

	public static final int aw_ic_speaker_on = 2131230954;

	public static final int aw_ic_switchcamera = 2131230955;

	public static final int aw_ic_tab_invite_guest = 2131230956;

	public static final int aw_ic_tap_to_zoom = 2131230957;

	public static final int aw_img_tab_nub = 2131230958;

	public static final int awsdk_bg_chat_input_rounded_box = 2131230959;

	public static final int awsdk_bg_chat_item_header = 2131230960;

	public static final int awsdk_bg_chat_item_me = 2131230961;

	public static final int awsdk_bg_chat_item_previous_me = 2131230962;

	public static final int awsdk_bg_chat_item_previous_them = 2131230963;

	public static final int awsdk_bg_chat_item_them = 2131230964;

	public static final int awsdk_bg_navbar_gradient = 2131230965;

	public static final int awsdk_bg_rounded_box = 2131230966;

	public static final int awsdk_bg_shadow = 2131230967;

	public static final int awsdk_bg_visit_chat_started = 2131230968;

	public static final int awsdk_bg_visit_console_controls_gradient = 2131230969;

	public static final int awsdk_bg_visit_console_drawer = 2131230970;

	/**
	 * Unlike its neighbours this is not a compile-time constant, so it cannot be a switch case
	 * label or an annotation element value. Its value, 2131230971, comes from the static block.
	 */
	public static final int awsdk_bg_visit_console_label;

	public static final int awsdk_bg_visit_console_label_gradient = 2131230972;

	public static final int awsdk_bg_visit_console_pip_background;

	public static final int awsdk_camera = 2131230974;

	public static final int awsdk_camera_state = 2131230975;

	public static final int awsdk_circle_state = 2131230976;

	public static final int awsdk_circle_state_outline = 2131230977;

	/**
	 * Set to 2131230978 in the static block. When another class first reads this field, or any
	 * other blank final here, this class is initialized. Reading a field with a constant
	 * initializer does not trigger initialization.
	 */
	public static final int awsdk_connecting_animation;

	public static final int awsdk_custom_toast_background_shape = 2131230979;

	public static final int awsdk_default_provider_image = 2131230980;

	public static final int awsdk_double_tap_zoom_background_shape = 2131230981;

	/**
	 * Set to 2131230982 in the static block. Of the high_contrast fields that follow, the two
	 * circle_state ones take the constant values 2131230983 and 2131230984. Invite_guest, mic,
	 * reload, speaker and switch_camera are blank finals that receive 2131230985 to 2131230989 in
	 * the static block.
	 */
	public static final int awsdk_high_contrast_camera;

	public static final int awsdk_high_contrast_circle_state = 2131230983;

	public static final int awsdk_high_contrast_circle_state_outline = 2131230984;

	public static final int awsdk_high_contrast_invite_guest;

	public static final int awsdk_high_contrast_mic;

	public static final int awsdk_high_contrast_reload;

	public static final int awsdk_high_contrast_speaker;

	public static final int awsdk_high_contrast_switch_camera;

	/**
	 * Receives 2131230990 in the static block, one below awsdk_ic_send. With it, the aw_ and
	 * awsdk_ values run unbroken from 2131230943 to 2131231012.
	 */
	public static final int awsdk_ic_close_black_24dp;

	public static final int awsdk_ic_send = 2131230991;

	public static final int awsdk_ic_visit_camera_default = 2131230992;

	public static final int awsdk_ic_visit_camera_muted = 2131230993;

	public static final int awsdk_ic_visit_chat_started = 2131230994;

	public static final int awsdk_ic_visit_dock_default = 2131230995;

	public static final int awsdk_ic_visit_dock_muted = 2131230996;

	public static final int awsdk_ic_visit_inviteguest = 2131230997;

	public static final int awsdk_ic_visit_inviteguest_disabled = 2131230998;

	public static final int awsdk_ic_visit_mic_default = 2131230999;

	public static final int awsdk_ic_visit_mic_muted = 2131231000;

	public static final int awsdk_ic_visit_refresh = 2131231001;

	public static final int awsdk_ic_visit_refresh_disabled = 2131231002;

	public static final int awsdk_ic_visit_speakers_default = 2131231003;

	public static final int awsdk_ic_visit_speakers_muted = 2131231004;

	public static final int awsdk_invite_guest = 2131231005;

	public static final int awsdk_invited_guests_background = 2131231006;

	public static final int awsdk_mic = 2131231007;

	public static final int awsdk_mic_state = 2131231008;

	public static final int awsdk_reload = 2131231009;

	public static final int awsdk_speaker = 2131231010;

	public static final int awsdk_speaker_state = 2131231011;

	public static final int awsdk_switch_camera = 2131231012;

	/**
	 * Skips 2131231013, and the next field skips 2131231015, so neither value belongs to any field
	 * here.
	 */
	public static final int awsdk_tyto_live_stream = 2131231014;

	public static final int awsdk_video_console_carrot_state = 2131231016;

	public static final int awsdk_video_console_nub_carrot = 2131231017;

	public static final int awsdk_visit_inviteguest_selector = 2131231018;

	public static final int awsdk_visit_refresh = 2131231019;

	/**
	 * Values resume at 2131231084 after 2131231019. The checkbox fields run to 2131231087, and the
	 * radio fields restart at 2131231109.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131231084;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231085;

	public static final int btn_checkbox_unchecked_mtrl = 2131231086;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231087;

	public static final int btn_radio_off_mtrl = 2131231109;

	public static final int btn_radio_off_to_on_mtrl_animation = 2131231110;

	public static final int btn_radio_on_mtrl = 2131231111;

	public static final int btn_radio_on_to_off_mtrl_animation = 2131231112;

	public static final int close = 2131231128;

	/**
	 * After a jump from 2131231128, the design_ fields count up by one from 2131231178 to
	 * 2131231183.
	 */
	public static final int design_bottom_navigation_item_background = 2131231178;

	public static final int design_fab_background = 2131231179;

	public static final int design_ic_visibility = 2131231180;

	public static final int design_ic_visibility_off = 2131231181;

	public static final int design_password_eye = 2131231182;

	public static final int design_snackbar_background = 2131231183;

	/**
	 * Blank final given 2131231184 in the static block, directly after
	 * design_snackbar_background's 2131231183.
	 */
	public static final int device_failed;

	/**
	 * Gets 2131231231 in the static block, two below ic_aw_ic_close, which leaves 2131231232
	 * unassigned in this class.
	 */
	public static final int ic_arrow_back_black_24dp;

	public static final int ic_aw_ic_close = 2131231233;

	public static final int ic_mtrl_chip_checked_black = 2131231286;

	public static final int ic_mtrl_chip_checked_circle = 2131231287;

	public static final int ic_mtrl_chip_close_circle = 2131231288;

	/**
	 * Jumps from 2131231288 to 2131231485. The notification fields then run from 2131231488 to
	 * 2131231499, with 2131231487 unassigned.
	 */
	public static final int mtrl_tabs_default_indicator = 2131231485;

	public static final int navigation_empty_icon = 2131231486;

	public static final int notification_action_background = 2131231488;

	public static final int notification_bg = 2131231489;

	public static final int notification_bg_low = 2131231490;

	public static final int notification_bg_low_normal = 2131231491;

	public static final int notification_bg_low_pressed = 2131231492;

	public static final int notification_bg_normal = 2131231493;

	public static final int notification_bg_normal_pressed = 2131231494;

	public static final int notification_icon_background = 2131231495;

	public static final int notification_template_icon_bg = 2131231496;

	public static final int notification_template_icon_low_bg = 2131231497;

	public static final int notification_tile_bg = 2131231498;

	public static final int notify_panel_notification_icon_bg = 2131231499;

	public static final int tooltip_frame_dark = 2131231523;

	public static final int tooltip_frame_light = 2131231524;

	public static final int tyto_icon_tools = 2131231632;

	public static final int tyto_live_stream_complete_icon = 2131231633;

	public static final int tyto_logo = 2131231634;

	/**
	 * The last and largest value, 2131231635. The tyto fields count up by one from 2131231632.
	 */
	public static final int tytocare_outline_white = 2131231635;

	// Assigned at class initialization, so these are not compile-time constants.
	static {
		// Java requires every blank static final to be definitely assigned exactly once by the end
		// of static initialization. Dropping or repeating any of these fifteen lines is therefore
		// a compile error. The order of the lines does not matter, since none of them reads
		// another field.
		aw_ic_camera_connecting = 2131230944;
		aw_ic_connect = 2131230946;
		aw_ic_join = 2131230947;
		awsdk_bg_visit_console_label = 2131230971;
		awsdk_bg_visit_console_pip_background = 2131230973;
		awsdk_connecting_animation = 2131230978;
		awsdk_high_contrast_camera = 2131230982;
		awsdk_high_contrast_invite_guest = 2131230985;
		awsdk_high_contrast_mic = 2131230986;
		awsdk_high_contrast_reload = 2131230987;
		awsdk_high_contrast_speaker = 2131230988;
		awsdk_high_contrast_switch_camera = 2131230989;
		awsdk_ic_close_black_24dp = 2131230990;
		// These last two sit apart from the run above, at 2131231184 and 2131231231, matching
		// where their declarations fall in the ascending field order.
		device_failed = 2131231184;
		ic_arrow_back_black_24dp = 2131231231;
	}
}
