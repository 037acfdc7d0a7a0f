/*
 * Reports whether the soft keyboard covers part of an activity's window, and raises the keyboard
 * for whichever activity ActivityStackManager reports on top. Both methods work only through the
 * window's decor view and the system input method service, and neither keeps any state between
 * calls.
 */
package com.pridelor.libbase.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import qcom.common.activity.ActivityStackManager;

/**
 * Soft keyboard helpers: whether the keyboard covers part of an activity, and showing it for the
 * top activity's focused view.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static boolean isSoftInputVisible(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // The keyboard counts as shown when more than a fifth of the root height lies below the
        // visible frame. With a root of 2000 px and a visible bottom of 1200, 800 > 400 gives
        // true; a 120 px navigation bar alone gives 120 < 400, false.
        return decor.getRootView().getHeight() - visible.bottom > decor.getRootView().getHeight() / 5;
    }

    public static void showSoftInput() {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }
}
