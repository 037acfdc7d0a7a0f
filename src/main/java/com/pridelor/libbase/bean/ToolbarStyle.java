package com.pridelor.libbase.bean;

import java.io.Serializable;

/**
 * Colours of the in-app browser's toolbar, handed over in the intent ("toolbarStyle").
 */
public class ToolbarStyle implements Serializable {
    private final int backgroundColor;
    private final int titleColor;

    public ToolbarStyle(int backgroundColor, int titleColor) {
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
