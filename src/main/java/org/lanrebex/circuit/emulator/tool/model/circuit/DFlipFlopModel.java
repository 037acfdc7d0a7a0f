/*
 * Models an edge-triggered D flip-flop on four terminals: D, Q, Q-bar and clock. prepare2 compares
 * the clock pin with lastClock to find a low-to-high change, and only then copies D into Q and its
 * inverse into Q-bar. reset clears lastClock and sets Q-bar high.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/** A D flip-flop: on the rising clock edge Q takes D and Q-bar its complement. */
public final class DFlipFlopModel extends BaseChipModel {
    /**
     * Clock level seen on the previous prepare2 call; a rising edge is this call high and this
     * field false.
     */
    public boolean lastClock;

    public DFlipFlopModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public DFlipFlopModel(ModelJson json) {
        super(json);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.D_FLIP_FLOP;
    }

    @Override
    public int getTerminalCount() {
        return 4;
    }

    @Override
    public int getOutputCount() {
        return 2;
    }

    @Override
    public void layoutTerminals(int x, int y) {
        terminals[0] = new Terminal(x - 96, y + 64, Terminal.Side.W, "D");
        Terminal q = new Terminal(x + 96, y + 64, Terminal.Side.E, "Q");
        q.output = true;
        terminals[1] = q;
        Terminal qBar = new Terminal(x + 96, y, Terminal.Side.E, "_\nQ");
        qBar.output = true;
        terminals[2] = qBar;
        Terminal clock = new Terminal(x - 96, y, Terminal.Side.W, "");
        clock.clock = true;
        terminals[3] = clock;
    }

    @Override
    public void prepare2() {
        boolean clock = getPin(3).high;
        // A clock that stays high or falls leaves both outputs unchanged, so D is sampled once per
        // rising edge.
        if (clock && !lastClock) {
            getPin(1).high = getPin(0).high;
            getPin(2).high = !getPin(0).high;
        }
        // Updated on every call, edge or not, so the next call compares against the latest level.
        lastClock = clock;
    }

    @Override
    public void reset() {
        super.reset();
        lastClock = false;
        // Q-bar starts high, the level a rising edge with D low would give it.
        getPin(2).high = true;
    }
}
