/*
 * Holds named int id constants with no instance state; the class only serves as a container for
 * static fields. Each value is fixed at compile time except app_name and feedback_email, which are
 * assigned in the static initializer. Callers refer to the names, so a value can change without
 * touching them, subject to the recompilation rule below.
 */
package com.app.util;

public final class ResourceIds {
    /**
     * An initialized static final int is a compile-time constant, so the compiler copies its value
     * into every class that reads it; those classes must be recompiled after the value changes.
     */
    public final static int accept = 2131296262;
    /**
     * Blank final: with no initializer it is not a compile-time constant, so readers load the
     * value at run time after class initialization, and it cannot serve as a switch case label.
     */
    public final static int app_name;
    public final static int auth_google_play_services_client_facebook_display_name = 2131296267;
    public final static int auth_google_play_services_client_google_display_name = 2131296266;
    public final static int cast_notification_connected_message = 2131296269;
    public final static int cast_notification_connecting_message = 2131296268;
    public final static int cast_notification_disconnect = 2131296270;
    public final static int common_android_wear_notification_needs_update_text = 2131296273;
    public final static int common_android_wear_update_text = 2131296286;
    public final static int common_android_wear_update_title = 2131296284;
    public final static int common_google_play_services_api_unavailable_text = 2131296300;
    public final static int common_google_play_services_enable_button = 2131296282;
    public final static int common_google_play_services_enable_text = 2131296281;
    public final static int common_google_play_services_enable_title = 2131296280;
    public final static int common_google_play_services_error_notification_requested_by_msg = 2131296275;
    public final static int common_google_play_services_install_button = 2131296279;
    public final static int common_google_play_services_install_text_phone = 2131296277;
    public final static int common_google_play_services_install_text_tablet = 2131296278;
    public final static int common_google_play_services_install_title = 2131296276;
    public final static int common_google_play_services_invalid_account_text = 2131296292;
    public final static int common_google_play_services_invalid_account_title = 2131296291;
    public final static int common_google_play_services_needs_enabling_title = 2131296274;
    public final static int common_google_play_services_network_error_text = 2131296290;
    public final static int common_google_play_services_network_error_title = 2131296289;
    public final static int common_google_play_services_notification_needs_update_title = 2131296272;
    public final static int common_google_play_services_notification_ticker = 2131296271;
    public final static int common_google_play_services_sign_in_failed_text = 2131296302;
    public final static int common_google_play_services_sign_in_failed_title = 2131296301;
    public final static int common_google_play_services_unknown_issue = 2131296293;
    public final static int common_google_play_services_unsupported_text = 2131296295;
    public final static int common_google_play_services_unsupported_title = 2131296294;
    public final static int common_google_play_services_update_button = 2131296296;
    public final static int common_google_play_services_update_text = 2131296285;
    public final static int common_google_play_services_update_title = 2131296283;
    public final static int common_google_play_services_updating_text = 2131296288;
    public final static int common_google_play_services_updating_title = 2131296287;
    public final static int common_open_on_phone = 2131296299;
    public final static int common_signin_button_text = 2131296297;
    public final static int common_signin_button_text_long = 2131296298;
    public final static int create_calendar_message = 2131296265;
    public final static int create_calendar_title = 2131296264;
    public final static int decline = 2131296263;
    /**
     * Also a blank final, assigned at class initialization like app_name.
     */
    public final static int feedback_email;
    public final static int store_picture_message = 2131296261;
    /**
     * Declaration order is not value order: store_picture_title comes after store_picture_message
     * yet its value is one lower, so never infer an id from its position.
     */
    public final static int store_picture_title = 2131296260;
    public final static int wallet_buy_button_place_holder = 2131296303;

    static {
        // Each blank final must be assigned exactly once here; dropping or repeating either
        // assignment fails compilation.
        app_name = 2131296304;
        feedback_email = 2131296305;
    }
}
