/*
 * String constants naming stored settings for runtime permissions and for splash, feed, reward and
 * full-screen ads. Each value is the snake_case form of its field name, and no logic lives here.
 */
package cn.belvotor.photo.scanner.pro;

public class AdConfigKeys {
    /**
     * Code that looks settings up matches on the string value, not the field name. Changing a
     * value therefore points every reader at a different stored entry, while renaming a field does
     * not.
     */
    public static final String permissionLocationKey = "permission_location";
    public static final String permissionStorageKey = "permission_storage";

    public static final String permissionReadPhoneStateKey = "permission_read_phone_state";
    public static final String permissionAppListKey = "permission_app_list";

    public static final String splashNeedLogoKey = "splash_need_logo";

    public static final String splashDisplayRegionKey = "splash_display_region";

    public static final String splashRegionClickKey = "splash_region_click";

    public static final String splashUseDialogFrameKey = "splash_use_dialog_frame";

    public static final String feedAdDownDialogKey = "feed_ad_down_dialog";
    public static final String splashDisplayDownloadKey = "splash_display_download";
    public static final String feedSmartShowDialogKey = "feed_smart_show_dialog";
    public static final String feedSmartDownInfoKey = "feed_smart_down_info";

    public static final String rewardShowCountdownKey = "reward_show_countdown";
    public static final String feedSmartRegionClickKey = "feed_smart_region_click";
    public static final String feedSmartShowActKey = "feed_smart_show_act";
    public static final String rewardUseSurfaceKey = "reward_use_surface";
    public static final String rewardShowDialogKey = "reward_show_dialog";

    public static final String fullScreenUseSurfaceKey = "full_screen_use_surface";

    public static final String rewardDownloadConfirmPolicyKey = "reward_download_confirm_policy";
}
