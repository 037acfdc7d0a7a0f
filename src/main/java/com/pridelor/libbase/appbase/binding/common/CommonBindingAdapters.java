/*
 * Binding helper that resizes the icon views inside a TabLayout's tabs.
 */
package com.pridelor.libbase.appbase.binding.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding adapters of the app-base layouts.
 */
public final class CommonBindingAdapters {
    private CommonBindingAdapters() {
    }

    /** The height in pixels of the icons of the tab bar's tabs. */
    public static void setIconHeight(TabLayout tabLayout, float height) {
        // Only tabs present at call time change; tabs added later keep their default icon height,
        // and null tab slots are skipped.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            for (int c = 0; c < tab.view.getChildCount(); c++) {
                View child = tab.view.getChildAt(c);
                if (child instanceof ImageView) {
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    // The cast drops the fraction, so 24.7f becomes 24 px; the width is left as it
                    // was.
                    lp.height = (int) height;
                    child.setLayoutParams(lp);
                }
            }
        }
    }
}
