package com.pridelor.libbase.adlibrary.adreview;

/**
 * 广告审核规则代码
 */
public class AdReviewRule {

    /**
     * Each method returns a rule name that is a key in AdReviewManager's code table, so a string
     * must match there exactly. Most names are snake_case, but android15ScreenRecord and
     * installSourceEmpty are camelCase and must stay as written.
     */
    public static String hitReviewApp() {
        return "hit_review_app";
    }

    public static String usbCharging() {
        return "usb_charging";
    }

    public static String audioRecording() {
        return "audio_recording";
    }

    public static String chargeFcNotDisturb() {
        return "charge_fc_not_disturb";
    }

    public static String screenRecordingTouch() {
        return "screen_recording_touch";
    }

    public static String honorScreenRecording() {
        return "honor_screenrecording";
    }

    public static String hwScreenRecordingTouch() {
        return "hw_screen_recording_touch";
    }

    public static String hwScreenRecording() {
        return "hw_screen_recording";
    }

    public static String vivoInstallVt() {
        return "vivo_install_vt";
    }

    public static String vivoScreenRecording() {
        return "vivo_screenrecording";
    }

    public static String providerAuthRule() {
        return "provider_auth_rule";
    }

    public static String rulesNextDayEfficient() {
        return "rules_next_day_efficient";
    }

    public static String clipboardsHitAppname() {
        return "clipboards_hit_appname";
    }

    public static String oppoScreenRecording() {
        return "oppo_screenrecording";
    }

    public static String xiaomiScreenRecording() {
        return "xiaomi_screenrecording";
    }

    public static String useProxyNetwork() {
        return "use_proxy_network";
    }

    public static String useVpnNetwork() {
        return "use_vpn_network";
    }

    public static String virDevice() {
        return "vir_device";
    }

    public static String viewPrivacyPolicy() {
        return "view_privacy_policy";
    }

    public static String android15ScreenRecord() {
        return "android15ScreenRecord";
    }

    public static String installSourceEmpty() {
        return "installSourceEmpty";
    }
}
