package raldezo.common;

public final class StringResources {
	public static final int app_name = 2131296304;

	public static final int share_message = 2131296306;
	public static final int feedback_email = 2131296305;

	public static final int cast_notification_connected_message = 2131296269;
	public static final int cast_notification_connecting_message = 2131296268;
	public static final int cast_notification_disconnect = 2131296270;
	public static final int accept = 2131296262;
	public static final int create_calendar_message = 2131296265;
	public static final int create_calendar_title = 2131296264;
	public static final int decline = 2131296263;
	public static final int store_picture_message = 2131296261;
	public static final int store_picture_title = 2131296260;

	public static final int common_android_wear_notification_needs_update_text = 2131296273;
	public static final int common_android_wear_update_text = 2131296286;
	public static final int common_android_wear_update_title = 2131296284;
	public static final int common_google_play_services_api_unavailable_text = 2131296300;
	public static final int common_google_play_services_enable_button = 2131296282;
	public static final int common_google_play_services_enable_text = 2131296281;
	public static final int common_google_play_services_enable_title = 2131296280;
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131296275;
	public static final int common_google_play_services_install_button = 2131296279;
	public static final int common_google_play_services_install_text_phone = 2131296277;
	public static final int common_google_play_services_install_text_tablet = 2131296278;
	public static final int common_google_play_services_install_title = 2131296276;
	public static final int common_google_play_services_invalid_account_text = 2131296292;
	public static final int common_google_play_services_invalid_account_title = 2131296291;
	public static final int common_google_play_services_needs_enabling_title = 2131296274;
	public static final int common_google_play_services_network_error_text = 2131296290;
	public static final int common_google_play_services_network_error_title = 2131296289;
	public static final int common_google_play_services_notification_needs_update_title = 2131296272;
	public static final int common_google_play_services_notification_ticker = 2131296271;
	public static final int common_google_play_services_sign_in_failed_text = 2131296302;
	public static final int common_google_play_services_sign_in_failed_title = 2131296301;
	public static final int common_google_play_services_unknown_issue = 2131296293;
	public static final int common_google_play_services_unsupported_text = 2131296295;
	public static final int common_google_play_services_unsupported_title = 2131296294;
	public static final int common_google_play_services_update_button = 2131296296;
	public static final int common_google_play_services_update_text = 2131296285;
	public static final int common_google_play_services_update_title = 2131296283;
	public static final int common_google_play_services_updating_text = 2131296288;
	public static final int common_google_play_services_updating_title = 2131296287;
	public static final int common_open_on_phone = 2131296299;
	public static final int common_signin_button_text = 2131296297;
	public static final int common_signin_button_text_long = 2131296298;
	public static final int wallet_buy_button_place_holder = 2131296303;

	public static final int auth_google_play_services_client_facebook_display_name = 2131296267;
	public static final int auth_google_play_services_client_google_display_name = 2131296266;

	public static final int multiprocess_preferences_authority = 2131296308;
	public static final int remote_settings = 2131296307;
}
