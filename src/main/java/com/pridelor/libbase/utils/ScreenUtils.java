/*
 * Screen size and dp-to-pixel conversion, all taken from the display metrics of the context's
 * resources.
 */
package com.pridelor.libbase.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen size and dp conversion for dialogs sized to the screen.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // The result is rounded to the nearest pixel: 1.5 dp at density 1.5 is 2.25, which gives 2
        // px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
