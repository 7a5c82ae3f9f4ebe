package com.google.android.gms;

public final class R {

    public static final class attr {
        public static final int adSize = 2130772030;
        public static final int adSizes = 2130772031;
        public static final int adUnitId = 2130772032;
        public static final int buttonSize = 2130772323;
        public static final int circleCrop = 2130772275;
        public static final int colorScheme = 2130772324;
        public static final int imageAspectRatio = 2130772274;
        public static final int imageAspectRatioAdjust = 2130772273;
        public static final int scopeUris = 2130772325;
    }

    public static final class id {
        public static final int adjust_height = 2131755079;
        public static final int adjust_width = 2131755080;
        public static final int audio_empty_message = 2131755581;
        public static final int auto = 2131755089;
        public static final int button = 2131755113;
        public static final int cast_notification_id = 2131755017;
        public static final int center = 2131755038;
        public static final int controllers = 2131755507;
        public static final int dark = 2131755090;
        public static final int icon_only = 2131755086;
        public static final int light = 2131755091;
        public static final int none = 2131755054;
        public static final int normal = 2131755050;
        public static final int radio = 2131755146;
        public static final int standard = 2131755087;
        public static final int text = 2131755561;
        public static final int text1 = 2131755586;
        public static final int text2 = 2131756342;
        public static final int text_empty_message = 2131755580;
        public static final int title_view = 2131755531;
        public static final int toolbar = 2131755179;
        public static final int wide = 2131755088;
        public static final int wrap_content = 2131755070;
    }

    public static final class array {
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131624368;
        public static final int common_google_signin_btn_text_dark_default = 2131624032;
        public static final int common_google_signin_btn_text_dark_disabled = 2131624033;
        public static final int common_google_signin_btn_text_dark_focused = 2131624034;
        public static final int common_google_signin_btn_text_dark_pressed = 2131624035;
        public static final int common_google_signin_btn_text_light = 2131624369;
        public static final int common_google_signin_btn_text_light_default = 2131624036;
        public static final int common_google_signin_btn_text_light_disabled = 2131624037;
        public static final int common_google_signin_btn_text_light_focused = 2131624038;
        public static final int common_google_signin_btn_text_light_pressed = 2131624039;
    }

    public static final class dimen {
    }

    public static final class drawable {
        public static final int cast_ic_notification_0 = 2130837840;
        public static final int cast_ic_notification_1 = 2130837841;
        public static final int cast_ic_notification_2 = 2130837842;
        public static final int cast_ic_notification_connecting = 2130837843;
        public static final int cast_ic_notification_on = 2130837844;
        public static final int common_full_open_on_phone = 2130838053;
        public static final int common_google_signin_btn_icon_dark = 2130838054;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130838055;
        public static final int common_google_signin_btn_icon_dark_focused = 2130838056;
        public static final int common_google_signin_btn_icon_dark_normal = 2130838057;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130838058;
        public static final int common_google_signin_btn_icon_light = 2130838059;
        public static final int common_google_signin_btn_icon_light_disabled = 2130838060;
        public static final int common_google_signin_btn_icon_light_focused = 2130838061;
        public static final int common_google_signin_btn_icon_light_normal = 2130838062;
        public static final int common_google_signin_btn_icon_light_pressed = 2130838063;
        public static final int common_google_signin_btn_text_dark = 2130838064;
        public static final int common_google_signin_btn_text_dark_disabled = 2130838065;
        public static final int common_google_signin_btn_text_dark_focused = 2130838066;
        public static final int common_google_signin_btn_text_dark_normal = 2130838067;
        public static final int common_google_signin_btn_text_dark_pressed = 2130838068;
        public static final int common_google_signin_btn_text_light = 2130838069;
        public static final int common_google_signin_btn_text_light_disabled = 2130838070;
        public static final int common_google_signin_btn_text_light_focused = 2130838071;
        public static final int common_google_signin_btn_text_light_normal = 2130838072;
        public static final int common_google_signin_btn_text_light_pressed = 2130838073;
        public static final int ic_plusone_medium_off_client = 2130838371;
        public static final int ic_plusone_small_off_client = 2130838372;
        public static final int ic_plusone_standard_off_client = 2130838373;
        public static final int ic_plusone_tall_off_client = 2130838374;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131492877;
    }

    public static final class layout {
    }

    public static final class raw {
        public static final int gtm_analytics = 2131230721;
    }

    public static final class string {
        public static final int accept = 2131296275;
        public static final int cast_notification_connected_message = 2131296276;
        public static final int cast_notification_connecting_message = 2131296277;
        public static final int cast_notification_disconnect = 2131296278;
        public static final int common_google_play_services_enable_button = 2131296296;
        public static final int common_google_play_services_enable_text = 2131296297;
        public static final int common_google_play_services_enable_title = 2131296298;
        public static final int common_google_play_services_install_button = 2131296299;
        public static final int common_google_play_services_install_text = 2131296300;
        public static final int common_google_play_services_install_title = 2131296301;
        public static final int common_google_play_services_notification_ticker = 2131296302;
        public static final int common_google_play_services_unknown_issue = 2131296303;
        public static final int common_google_play_services_unsupported_text = 2131296304;
        public static final int common_google_play_services_update_button = 2131296305;
        public static final int common_google_play_services_update_text = 2131296306;
        public static final int common_google_play_services_update_title = 2131296307;
        public static final int common_google_play_services_updating_text = 2131296308;
        public static final int common_google_play_services_wear_update_text = 2131296309;
        public static final int common_open_on_phone = 2131296310;
        public static final int common_signin_button_text = 2131296311;
        public static final int common_signin_button_text_long = 2131296312;
        public static final int create_calendar_message = 2131296313;
        public static final int create_calendar_title = 2131296314;
        public static final int debug_menu_ad_information = 2131296315;
        public static final int debug_menu_creative_preview = 2131296316;
        public static final int debug_menu_title = 2131296317;
        public static final int debug_menu_troubleshooting = 2131296318;
        public static final int decline = 2131296319;
        public static final int store_picture_message = 2131296339;
        public static final int store_picture_title = 2131296340;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131427690;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130772030, 2130772031, 2130772032};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {2130772273, 2130772274, 2130772275};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {2130772323, 2130772324, 2130772325};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
