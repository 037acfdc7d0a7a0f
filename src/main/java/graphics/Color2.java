package graphics;

import com.badlogic.gdx.graphics.Color;

/**
 * The app's colour: libGDX's Color with the named colours the drawing code uses and the copy and
 * parse helpers it calls.
 */
public class Color2 extends Color {

    public static final Color2 RED = new Color2(1f, 0f, 0f, 1f);
    public static final Color2 GREEN = new Color2(0f, 1f, 0f, 1f);
    public static final Color2 BLUE = new Color2(0f, 0f, 1f, 1f);
    public static final Color2 BLACK = new Color2(0f, 0f, 0f, 1f);
    public static final Color2 WHITE = new Color2(1f, 1f, 1f, 1f);

    /** Default text and symbol colour of labels and text components. */
    public static final Color2 DEFAULT = new Color2(0.25f, 0.25f, 0.25f, 1f);
    /** Text drawn by the placeholder graphics (unknown and forbidden components). */
    public static final Color2 TEXT = new Color2(0.9f, 0.3f, 0.3f, 1f);
    /** Label and value text drawn on the coloured label patches. */
    public static final Color2 HIGHLIGHT = new Color2(1f, 1f, 1f, 1f);
    /** Accent of the app: selected terminal, scope style base. */
    public static final Color2 BASE = new Color2(0.13f, 0.59f, 0.95f, 1f);
    /** A component that is switched on (a microphone that hears). */
    public static final Color2 ACTIVE = new Color2(1f, 0.6f, 0f, 1f);
    /** The arc of a firing spark gap. */
    public static final Color2 SPARK = new Color2(0.55f, 0.75f, 1f, 1f);

    /** Trace colours of the oscilloscope, in the order the traces are given them. */
    public static final Color2 PRIMARY = new Color2(1f, 0.76f, 0.03f, 1f);
    public static final Color2 SECONDARY = new Color2(0.3f, 0.85f, 0.4f, 1f);
    public static final Color2 TERTIARY = new Color2(0.96f, 0.26f, 0.6f, 1f);
    public static final Color2 QUATERNARY = new Color2(0.35f, 0.75f, 1f, 1f);

    public Color2() {
    }

    public Color2(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public Color2(Color color) {
        super(color);
    }

    public void setAlpha(float alpha) {
        a = alpha;
        clamp();
    }

    public void setRgba(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color2 copy() {
        return new Color2(this);
    }

    /** Parses "RRGGBB" or "RRGGBBAA", with or without a leading '#'. */
    public static Color2 parse(String hex) {
        return new Color2(Color.valueOf(hex));
    }
}
