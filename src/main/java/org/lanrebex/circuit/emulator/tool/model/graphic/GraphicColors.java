/*
 * Holds one shared static color, built from Color2.DEFAULT.copy().
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import graphics.Color2;

public final class GraphicColors {
    public static final Color2 defaultColor = Color2.DEFAULT.copy();
}
