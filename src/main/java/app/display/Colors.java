package app.display;

import graphics.Color2;

/**
 * Fixed colours of the component symbols, the parts of a symbol that do not follow the voltage.
 */
public final class Colors {

    /** Body lines, signs and waveform glyphs of a symbol. */
    public static final Color2 NEUTRAL = new Color2(0.55f, 0.57f, 0.6f, 1f);
    /** Tint of the terminal dots of a switch's moving contact. */
    /** The light arrows of the optocoupler. */
    public static final Color2 light = new Color2(1f, 0.76f, 0.03f, 1f);
    public static final Color2 terminalTint = new Color2(0.45f, 0.47f, 0.5f, 1f);
    /** Cleared each time the editor is created (CircuitScreen.create). */
    public static boolean active;

    private Colors() {
    }
}
