/*
 * Reads screen size, density and status-bar height from the Android display and resources,
 * converts pixels to dp, and probes for a display notch through several reflective checks that
 * hasNotch combines. getUsableHeightDp ties these together. It first applies immersive window
 * flags, then takes the full physical height and subtracts the status bar only when a notch is
 * reported. Each reflective probe catches its own exceptions and falls back to false or 0, so a
 * device lacking a given API simply reports no notch from that probe.
 */
package com.pridelor.libbase.appbase.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DisplayUtils {
    public static final int UI_VISIBILITY_FLAG = 8;
    public static final int FT_NOTCH_FEATURE = 0x00000020;

    public static float getScreenWidthDp(Context context) {
        // A zero or negative density is replaced by 1. For example, 1080 px at density 3.0 gives
        // 360 + 0.5 = 360.5, and the half stays because the float is not truncated.
        float density = context.getResources().getDisplayMetrics().density;
        return context.getResources().getDisplayMetrics().widthPixels / (density <= 0 ? 1 : density) + 0.5f;
    }

    public static float getScreenHeightDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return context.getResources().getDisplayMetrics().heightPixels / (density <= 0 ? 1 : density) + 0.5f;
    }

    public static float getUsableHeightDp(Activity activity) {
        // The flags are set before measuring, so calling this also changes the activity's system
        // UI visibility.
        applyImmersiveFlags(activity);
        int pxVal = getMetricsHeightPx(activity);
        // Example: a real height of 2340 px, a 90 px status bar and density 3.0 give (2250 / 3) +
        // 0.5 = 750.5, which px2dp truncates to 750. Without a notch the full 2340 px gives 780.
        if (hasNotch(activity)) {
            return px2dp(activity, pxVal - getStatusBarHeight(activity));
        } else {
            return px2dp(activity, pxVal);
        }
    }

    public static void applyImmersiveFlags(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // Versions above HONEYCOMB and below KITKAT get only UI_VISIBILITY_FLAG. HONEYCOMB and
            // earlier match neither branch, so nothing is set.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activity.getWindow().getDecorView().setSystemUiVisibility(UI_VISIBILITY_FLAG);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KITKAT and later the navigation bar is hidden in immersive mode, content is
                // laid out under the system bars with stable insets, and the navigation bar is
                // made translucent.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getMetricsHeightPx(Context activity) {
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();

        // getRealMetrics, from API 17 on, reports the full physical height including system bars.
        // Older versions fall back to getMetrics, which reports the application display area
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            display.getRealMetrics(dm);
        else
            display.getMetrics(dm);

        return dm.heightPixels;
    }

    public static float getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's own status_bar_height dimension. An identifier of 0 means it is
        // absent, and 0 is returned.
        int resourceId = context.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int px2dp(Context context, float pxVal) {
        float scale = context.getResources().getDisplayMetrics().density;
        scale = scale <= 0 ? 1 : scale;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number. 100
        // px at density 3.0 gives 33.83 and becomes 33, while 101 px gives 34.17 and becomes 34.
        return (int) ((pxVal / scale) + 0.5f);
    }

    public static boolean hasNotch(Activity activity) {
        // The checks run left to right and stop at the first true one, so later reflective probes
        // are skipped once an earlier one reports a notch.
        return getSystemPropertyInt("", activity) == 1 ||
                hasHuaweiNotch(activity) ||
                hasHeteromorphismFeature(activity) ||
                hasFtNotch(activity) ||
                hasDisplayCutout(activity);
    }

    public static boolean hasDisplayCutout(Activity activity) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Class<?> windowInsets = Class.forName("android.view.WindowInsets");
                Method getDisplayCutout = windowInsets.getMethod("getDisplayCutout");
                // getRootWindowInsets can be null before the decor view is attached. Invoking on a
                // null receiver then throws, the exception is caught, and the result stays false.
                Object obj2 = getDisplayCutout.invoke(activity.getWindow().getDecorView().getRootWindowInsets());
                if (obj2 != null) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static int getSystemPropertyInt(String key, Activity context) {
        int result = 0;

        // The reflective SystemProperties.getInt(key, 0) call runs only when hasReflection is
        // true. Otherwise, or on any of the caught exceptions, the result stays 0.
        if (hasReflection()) {
            try {
                ClassLoader classLoader = context.getClassLoader();
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                Method getInt = SystemProperties.getMethod("getInt", new Class[]{String.class, int.class});
                result = (Integer) getInt.invoke(SystemProperties, new Object[]{new String(key), new Integer(0)});
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static boolean hasReflection() {
        boolean result = false;
        try {
            Class cls = Class.forName("");
            // True only when Class.forName returns a class. Any exception is swallowed and leaves
            // false.
            result = cls != null;
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean hasHuaweiNotch(Context context) {
        boolean hasNotchInScreen = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // The class and its static no-argument method are resolved at run time. Any Throwable,
            // including a missing class, yields false.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            hasNotchInScreen = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            hasNotchInScreen = false;
        }
        return hasNotchInScreen;
    }

    /**
     * 通过 FtFeature 检查设备是否有刘海屏
     */
    public static boolean hasFtNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            // FT_NOTCH_FEATURE is passed as the int argument of the static isFeatureSupport. Any
            // failure leaves ret false.
            ret = (boolean) method.invoke(ftFeature, FT_NOTCH_FEATURE);
        } catch (Throwable e) {

        }
        return ret;
    }

    public static boolean hasHeteromorphismFeature(Context context) {
        // The feature name passes through normalizeBrand first, so PackageManager is asked about
        // the normalized string rather than the literal shown.
        String brand = normalizeBrand("com.kllk.feature.screen.heteromorphism");
        return context.getPackageManager().hasSystemFeature(brand);
    }

    public static String normalizeBrand(String brand) {
        String result = "";
        // Null or empty input returns before any replacement is tried. When neither branch
        // applies, the result also stays empty.
        if (TextUtils.isEmpty(brand)) {
            return "";
        }
        if (brand.contains("")) {
            result = brand.replace("", "OPPO");
        } else if (brand.contains("")) {
            result = brand.replace("", "oppo");
        }
        return result;
    }

    public static void setViewSize(View view, int width, int height) {
        // Only FrameLayout, RelativeLayout and LinearLayout parents are handled. A view with any
        // other parent, or no parent, is left unchanged. Width and height are raw layout-param
        // values: pixels or MATCH_PARENT/WRAP_CONTENT.
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }
    }

    /**
     * 获得屏幕宽度,包括了导航栏
     */
    public static int getRealWidthPx(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        // getRealSize overwrites the point that getSize filled, so only the real size is returned.
        // getRealHeightPx does the same for height.
        windowManager.getDefaultDisplay().getRealSize(size);
        return size.x;
    }

    /**
     * 获得屏幕高度,包括了导航栏
     */
    public static int getRealHeightPx(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        windowManager.getDefaultDisplay().getRealSize(size);
        return size.y;
    }
}
