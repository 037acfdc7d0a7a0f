/*
 * Immutable description of one bottom tab: its title, its icon and label resource ids, and the
 * fragment shown when it is selected. All values are fixed in the constructor.
 */
package com.pridelor.libbase.appbase.bean;

import androidx.fragment.app.Fragment;

/**
 * One bottom tab of the main page: its title, icon, label and page.
 */
public class TabInfo {
    private final String title;
    private final int iconResId;
    private final int labelResId;
    private final Fragment fragment;

    public TabInfo(String title, int iconResId, int labelResId, Fragment fragment) {
        this.title = title;
        this.iconResId = iconResId;
        this.labelResId = labelResId;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getLabelResId() {
        return labelResId;
    }

    /**
     * Returns the instance passed in, so every caller shares one page object.
     */
    public Fragment getFragment() {
        return fragment;
    }
}
