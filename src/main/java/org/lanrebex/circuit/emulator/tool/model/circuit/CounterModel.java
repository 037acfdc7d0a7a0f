/*
 * Terminals 0 to 3 are the Q outputs, 4 is the clock and 5 is R. prepare2 reads the pin levels,
 * updates count and writes the output bits, and reset also clears the remembered clock level.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/** A 4-bit binary counter: counts rising clock edges on Q0..Q3; R high clears it. */
public final class CounterModel extends BaseChipModel {
    public boolean lastClock;
    public int count;

    public CounterModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public CounterModel(ModelJson json) {
        super(json);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.COUNTER;
    }

    @Override
    public int getTerminalCount() {
        return 6;
    }

    @Override
    public int getOutputCount() {
        return 4;
    }

    @Override
    public void layoutTerminals(int x, int y) {
        for (int i = 0; i < 4; i++) {
            Terminal q = new Terminal(x + 96, y + 96 - 64 * i, Terminal.Side.E, "Q" + i);
            q.output = true;
            terminals[i] = q;
        }
        Terminal clock = new Terminal(x - 96, y + 32, Terminal.Side.W, "");
        clock.clock = true;
        terminals[4] = clock;
        terminals[5] = new Terminal(x - 96, y - 32, Terminal.Side.W, "R");
    }

    @Override
    public void prepare2() {
        boolean clock = getPin(4).high;
        // R is checked before the clock, so rising edges are ignored while R is high, and
        // lastClock is still updated.
        if (getPin(5).high) {
            count = 0;
        } else if (clock && !lastClock) {
            // Masking with 15 wraps the count: from 15, a rising edge gives 16 & 15 = 0.
            count = (count + 1) & 15;
        }
        lastClock = clock;
        for (int i = 0; i < 4; i++) {
            // Bit i drives Qi, so count 6 (binary 0110) sets Q1 and Q2 high.
            getPin(i).high = (count & (1 << i)) != 0;
        }
    }

    @Override
    public void reset() {
        super.reset();
        lastClock = false;
        count = 0;
    }
}
