package com.pridelor.libbase.binding;

import android.view.View;
import android.widget.ImageView;

/**
 * Binding adapters of the library's layouts.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /** An image's tint (0 keeps its own colours), or any other view's background colour. */
    public static void setColor(View view, int color) {
        if (view instanceof ImageView) {
            if (color == 0) {
                ((ImageView) view).clearColorFilter();
            } else {
                ((ImageView) view).setColorFilter(color);
            }
        } else {
            view.setBackgroundColor(color);
        }
    }
}
