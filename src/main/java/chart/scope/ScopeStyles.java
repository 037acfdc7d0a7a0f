/*
 * Three Color2 values built from Color2.BASE for the scope overlay: baseStyle keeps BASE's alpha,
 * heavyStyle uses 0.40 for band edges and lightStyle 0.10 for the band fill.
 */
package chart.scope;

import graphics.Color2;

public final class ScopeStyles {
    public static final Color2 baseStyle;
    public static final Color2 heavyStyle;
    public static final Color2 lightStyle;

    static {
        Color2 base = Color2.BASE;

        baseStyle = base.copy();
        heavyStyle = base.copy();
        heavyStyle.a = 0.40f;
        lightStyle = base.copy();
        lightStyle.a = 0.10f;

    }
}
