package qcom.common.util;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 状态栏: a page drawn under a transparent status bar, with dark or light icons and a colour for
 * the navigation bar.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void immersiveStatusBar(Activity activity, boolean transparent, boolean darkFont, int navigationBarColor) {
        ImmersionBar bar = ImmersionBar.with(activity).statusBarDarkFont(darkFont);
        if (transparent) {
            bar.transparentStatusBar();
        }
        if (navigationBarColor != 0) {
            bar.navigationBarColorInt(navigationBarColor);
        }
        bar.init();
    }
}
