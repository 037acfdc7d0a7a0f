package app.chart;

import com.badlogic.gdx.math.MathUtils;

import graphics.Color2;

/**
 * The colour themes of the circuit and the scope. Voltages are drawn from the negative colour
 * through the neutral one to the positive colour.
 */
public enum ChartTheme {
    LIGHT(0xf5f5f5ff, 0x212121ff, 0x1e88e5ff, 0x616161ff, 0x2e7d32ff, 0xc62828ff, 0x9e9e9eff, 0xffffffff),
    DARK(0x1c1f24ff, 0xe0e0e0ff, 0x42a5f5ff, 0xbdbdbdff, 0x66bb6aff, 0xef5350ff, 0x757575ff, 0x2b2f36ff),
    SOLARIZED(0x002b36ff, 0x93a1a1ff, 0x268bd2ff, 0x839496ff, 0x859900ff, 0xdc322fff, 0x586e75ff, 0x073642ff),
    OCEAN(0x0f2437ff, 0xd6e6f2ff, 0x4fc3f7ff, 0x90a4aeff, 0x26c6daff, 0xff7043ff, 0x546e7aff, 0x17324aff);

    private final Color2 backgroundColor;
    private final Color2 fontColor;
    private final Color2 selectionColor;
    private final Color2 multiSelectionColor;
    private final Color2 terminalColor;
    private final Color2 positiveColor;
    private final Color2 negativeColor;
    private final Color2 neutralColor;
    private final Color2 scopeColor;

    ChartTheme(int background, int font, int selection, int terminal, int positive, int negative, int neutral, int scope) {
        backgroundColor = color(background);
        fontColor = color(font);
        selectionColor = color(selection);
        multiSelectionColor = color(selection);
        multiSelectionColor.a = 0.25f;
        terminalColor = color(terminal);
        positiveColor = color(positive);
        negativeColor = color(negative);
        neutralColor = color(neutral);
        scopeColor = color(scope);
    }

    private static Color2 color(int rgba) {
        Color2 color = new Color2();
        Color2.rgba8888ToColor(color, rgba);
        return color;
    }

    /**
     * The colour of voltage v on a scale of +-range: the neutral colour at 0, the positive or
     * negative colour at or beyond the full scale. A new colour on each call.
     */
    public Color2 getVoltageColor(double v, double range) {
        float t = range > 0 ? MathUtils.clamp((float) (v / range), -1f, 1f) : 0f;
        Color2 color = neutralColor.copy();
        color.lerp(t >= 0 ? positiveColor : negativeColor, Math.abs(t));
        return color;
    }

    public Color2 getBackgroundColor() {
        return backgroundColor;
    }

    public Color2 getFontColor() {
        return fontColor;
    }

    public Color2 getSelectionColor() {
        return selectionColor;
    }

    /** Fill of the frame-selection rectangle. */
    public Color2 getMultiSelectionColor() {
        return multiSelectionColor;
    }

    public Color2 getTerminalColor() {
        return terminalColor;
    }

    /** Moving parts of switches and relays. */
    public Color2 getSwitchColor() {
        return terminalColor;
    }

    public Color2 getProbeBackgroundColor() {
        return scopeColor;
    }

    public Color2 getBackgroundScopeColor() {
        return scopeColor;
    }

    public Color2 getLineMainColor() {
        return neutralColor;
    }

    /** Icons of the scope's buttons. */
    public Color2 getIconScopeColor() {
        return fontColor;
    }
}
