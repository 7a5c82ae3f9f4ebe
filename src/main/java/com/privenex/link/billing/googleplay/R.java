package com.privenex.link.billing.googleplay;

public final class R {
    public static final class attr {
        public static final int buttonSize = 0x7f010163;
        public static final int circleCrop = 0x7f010133;
        public static final int colorScheme = 0x7f010164;
        public static final int imageAspectRatio = 0x7f010132;
        public static final int imageAspectRatioAdjust = 0x7f010131;
        public static final int scopeUris = 0x7f010165;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f0e01b0;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0e0060;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0e0061;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0e0062;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0e0063;
        public static final int common_google_signin_btn_text_light = 0x7f0e01b1;
        public static final int common_google_signin_btn_text_light_default = 0x7f0e0064;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0e0065;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0e0066;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0e0067;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f020225;
        public static final int common_google_signin_btn_icon_dark = 0x7f020226;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020227;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020228;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020229;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02022a;
        public static final int common_google_signin_btn_icon_light = 0x7f02022b;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f02022c;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f02022d;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f02022e;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f02022f;
        public static final int common_google_signin_btn_text_dark = 0x7f020230;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f020231;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f020232;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020233;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020234;
        public static final int common_google_signin_btn_text_light = 0x7f020235;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020236;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020237;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020238;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020239;
        public static final int googleplay_ico = 0x7f020287;
    }
    public static final class id {
        public static final int adjust_height = 0x7f100047;
        public static final int adjust_width = 0x7f100048;
        public static final int auto = 0x7f100051;
        public static final int dark = 0x7f100052;
        public static final int icon_only = 0x7f10004e;
        public static final int light = 0x7f100053;
        public static final int none = 0x7f10002e;
        public static final int standard = 0x7f10004f;
        public static final int wide = 0x7f100050;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f0c000d;
    }
    public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f090028;
        public static final int common_google_play_services_enable_text = 0x7f090029;
        public static final int common_google_play_services_enable_title = 0x7f09002a;
        public static final int common_google_play_services_install_button = 0x7f09002b;
        public static final int common_google_play_services_install_text = 0x7f09002c;
        public static final int common_google_play_services_install_title = 0x7f09002d;
        public static final int common_google_play_services_notification_ticker = 0x7f09002e;
        public static final int common_google_play_services_unknown_issue = 0x7f09002f;
        public static final int common_google_play_services_unsupported_text = 0x7f090030;
        public static final int common_google_play_services_update_button = 0x7f090031;
        public static final int common_google_play_services_update_text = 0x7f090032;
        public static final int common_google_play_services_update_title = 0x7f090033;
        public static final int common_google_play_services_updating_text = 0x7f090034;
        public static final int common_google_play_services_wear_update_text = 0x7f090035;
        public static final int common_open_on_phone = 0x7f090036;
        public static final int common_signin_button_text = 0x7f090037;
        public static final int common_signin_button_text_long = 0x7f090038;
    }
    public static final class style {
        public static final int Theme_Billing = 0x7f0b0004;
    }
    public static final class styleable {
        public static final int[] LoadingImageView = {
            0x7f010131, 0x7f010132, 0x7f010133
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {
            0x7f010163, 0x7f010164, 0x7f010165
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
