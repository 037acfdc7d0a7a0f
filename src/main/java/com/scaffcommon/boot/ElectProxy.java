package com.scaffcommon.boot;

import android.app.Activity;

import app.chart.ChartTheme;
import graphics.Color2;
import solver.element.CircuitNode;

/** Electrical helpers of the component models. */
public final class ElectProxy {
    private ElectProxy() {
    }

    /**
     * The voltage across a component: terminal 0's node voltage less terminal 1's; a one-terminal
     * component reports its node's.
     */
    public static double dealElectric(CircuitNode[] nodes) {
        if (nodes.length < 2) {
            return nodes[0].voltage;
        }
        return nodes[0].voltage - nodes[1].voltage;
    }

    /**
     * The editor's window follows its drawing theme (1 LIGHT, 2 DARK, 3 SOLARIZED, 4 OCEAN): the
     * window, status bar and navigation bar take the theme's background colour.
     */
    public static void setTheme(Activity activity, int theme) {
        Color2 background = ChartTheme.values()[theme - 1].getBackgroundColor();
        int color = android.graphics.Color.rgb((int) (background.r * 255), (int) (background.g * 255),
                (int) (background.b * 255));
        activity.getWindow().getDecorView().setBackgroundColor(color);
        activity.getWindow().setStatusBarColor(color);
        activity.getWindow().setNavigationBarColor(color);
    }
}
