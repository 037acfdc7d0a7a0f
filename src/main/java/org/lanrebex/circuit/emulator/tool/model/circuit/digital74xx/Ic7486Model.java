/*
 * Models a 14-pin chip of four independent two-input XOR gates. layoutTerminals lays out seven
 * pins per side and marks the four gate outputs. The Xor7486 solver from createSolver writes each
 * output from its two inputs by array index. The indices in evaluate and the layout must stay in
 * step.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx;

import logic.ChipLogic;
import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

/**
 * 7486 Quad 2-input exclusive-OR
 *
 * Truth-table : Y = A ⊕ B for each independent gate.
 *
 *  Pin-out (1 … 14)
 *  -----------------
 *  1A 1 |  14 VCC
 *  1B 2 |  13 4B
 *  1Y 3 |  12 4A
 *  2A 4 |  11 4Y
 *  2B 5 |  10 3B
 *  2Y 6 |  9  3A
 *  GND 7|  8  3Y
 */
public final class Ic7486Model extends BaseDigitalIcModel {

    public Ic7486Model(int x, int y, int angle, boolean flip) { super(x, y, angle, flip); }
    public Ic7486Model(ModelJson json) { super(json); }
    @Override public ComponentType getComponentType() { return ComponentType.IC_7486; }

    /**
     * No getTerminalCount override here, so the inherited count must leave room for indices 0..13.
     */
    @Override
    public void layoutTerminals(int x, int y) {

        terminals[0] = new Terminal(x - 96, y + 96, Terminal.Side.W, "1A");
        terminals[1] = new Terminal(x - 96, y + 64, Terminal.Side.W, "1B");
        terminals[2] = new Terminal(x - 96, y + 32, Terminal.Side.W, "1Y");  terminals[2].output = true;
        terminals[3] = new Terminal(x - 96, y,      Terminal.Side.W, "2A");
        terminals[4] = new Terminal(x - 96, y - 32, Terminal.Side.W, "2B");
        terminals[5] = new Terminal(x - 96, y - 64, Terminal.Side.W, "2Y");  terminals[5].output = true;
        terminals[6] = new Terminal(x - 96, y - 96, Terminal.Side.W, "GND");

        // The right side starts at y - 96, not y - 128, because each side has seven pins. Index 7
        // is 3Y, the first pin on that side, and the side continues upward to VCC at index 13.
        terminals[7] = new Terminal(x + 96, y - 96, Terminal.Side.E, "3Y");  terminals[7].output = true;
        terminals[8] = new Terminal(x + 96, y - 64, Terminal.Side.E, "3A");
        terminals[9] = new Terminal(x + 96, y - 32, Terminal.Side.E, "3B");
        terminals[10] = new Terminal(x + 96, y,     Terminal.Side.E, "4Y");   terminals[10].output= true;
        terminals[11] = new Terminal(x + 96, y + 32, Terminal.Side.E, "4A");
        terminals[12] = new Terminal(x + 96, y + 64, Terminal.Side.E, "4B");
        terminals[13] = new Terminal(x + 96, y + 96, Terminal.Side.E, "VCC");
    }

    /**
     * The 1 is only passed through to the ChipLogic constructor.
     */
    @Override public LogicBehavior createSolver() { return new Xor7486(1); }

    public static final class Xor7486 extends ChipLogic {
        public Xor7486 (int i) { super(i); }
        /**
         * Each output is high only when its two inputs differ: 1A high and 1B low gives 1Y high,
         * while both high gives 1Y low.
         */
        @Override public void evaluate(final Terminal[] t) {
            if (isUnpowered(13, 6, t)) return; // VCC=13, GND=6

            // Gate 1
            t[2].high = t[0].high ^ t[1].high;
            // Gate 2
            t[5].high = t[3].high ^ t[4].high;
            // Gate 3
            t[7].high = t[8].high ^ t[9].high;
            // Gate 4
            t[10].high= t[11].high ^ t[12].high;
        }
    }
}
