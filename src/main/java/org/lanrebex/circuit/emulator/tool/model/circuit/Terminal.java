package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.element.CircuitNode;

/**
 * A named pin of a component on one side of its body. An output pin ({@code output}) is driven by
 * the component (through the voltage source whose index is {@code rank}); {@code high} is the logic level the
 * pin reads or drives.
 */
public class Terminal extends CircuitNode {
    public enum Side { N, S, E, W, NONE }

    public Side side = Side.NONE;
    public String name = "";
    /** Shown instead of the name when set. */
    public String label;
    public boolean high;
    public boolean clock;
    public boolean inverted;
    public boolean noLabel;
    /** Whether the pin is in use; a script IC's script can switch its pins off. */
    public boolean enabled = true;

    public Terminal(int x, int y) {
        super(x, y);
    }

    public Terminal(int x, int y, Side side, String name) {
        super(x, y);
        this.side = side;
        this.name = name;
    }
}
