/*
 * Adds flags to the decor view's existing system UI visibility rather than replacing them, then
 * sets the status bar colour. immersiveStatusBar does the same under another name.
 */
package qcom.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Lays the page out under a coloured (or transparent) status bar with dark or light icons.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void setStatusBar(Activity activity, boolean immersive, boolean darkIcons, int color) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (immersive) {
            // Layout-fullscreen together with layout-stable lets content draw under the status
            // bar. The flags are only ever added, so passing false never clears them.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    public static void immersiveStatusBar(Activity activity, boolean immersive, boolean darkIcons, int color) {
        setStatusBar(activity, immersive, darkIcons, color);
    }
}
