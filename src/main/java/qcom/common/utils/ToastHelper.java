/*
 * Shows short toasts. showToast only calls show, so both behave the same for any context and text.
 */
package qcom.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the common library.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
