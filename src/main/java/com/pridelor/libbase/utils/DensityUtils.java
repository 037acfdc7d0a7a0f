/*
 * Converts dp and sp to whole pixels. Both dp methods delegate to ScreenUtils, so the two always
 * agree.
 */
package com.pridelor.libbase.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp and sp to pixels.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtils.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtils.dpToPx(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // SP uses the scaled density, so it follows the user's font size: 10 sp at density 2.0 and
        // font scale 1.3 rounds to 26 px, against 20 px for 10 dp.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
