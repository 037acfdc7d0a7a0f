package org.lanrebex.circuit.emulator.tool.model.graphic;

/**
 * The layers a component is drawn in. The screen draws the batch layers EFFECT to TERMINAL_LABEL
 * first, then the outlines with the shape renderer, then junctions, terminals and current on top.
 */
public enum DrawPart {
    EFFECT,
    LABEL,
    VALUE,
    SCOPE,
    OVERLAP,
    TERMINAL_LABEL,
    CURRENT,
    TERMINAL,
    JUNCTION,
    OUTLINE
}
