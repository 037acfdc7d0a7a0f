/*
 * Models a 14-pin chip with three three-input NAND gates. layoutTerminals fixes each pin's
 * position and index, and the NandGateLogic returned by createSolver reads the inputs and writes
 * the three Y pins by those same indices. An output goes low only when all three of its inputs are
 * high.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx;

import logic.ChipLogic;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

public final class Ic7410Model extends BaseDigitalIcModel {
    public Ic7410Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic7410Model(ModelJson json) {
        super(json);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.IC_7410;
    }

    @Override
    public void layoutTerminals(int x, int y) {
        // Indices 0–6 fill the left column from y+96 down to y−96, and 7–13 fill the right column
        // from y−96 back up to y+96, with 32 between neighbours.
        final int dy = 32, pinLeftDx = x - 96, pinRightDx = x + 96;
        terminals[0] = new Terminal(pinLeftDx, y + 3 * dy, Terminal.Side.W, "1A");
        terminals[1] = new Terminal(pinLeftDx, y + 2 * dy, Terminal.Side.W, "1B");
        terminals[2] = new Terminal(pinLeftDx, y + dy, Terminal.Side.W, "2A");
        terminals[3] = new Terminal(pinLeftDx, y, Terminal.Side.W, "2B");
        terminals[4] = new Terminal(pinLeftDx, y - dy, Terminal.Side.W, "2C");
        Terminal pin2Y = new Terminal(pinLeftDx, y - 2 * dy, Terminal.Side.W, "2Y");
        pin2Y.output = true;
        terminals[5] = pin2Y;
        terminals[6] = new Terminal(pinLeftDx, y - 3 * dy, Terminal.Side.W, "GND");
        Terminal pin3Y = new Terminal(pinRightDx, y - 3 * dy, Terminal.Side.E, "3Y");
        pin3Y.output = true;
        terminals[7] = pin3Y;
        terminals[8] = new Terminal(pinRightDx, y - 2 * dy, Terminal.Side.E, "3A");
        terminals[9] = new Terminal(pinRightDx, y - dy, Terminal.Side.E, "3B");
        terminals[10] = new Terminal(pinRightDx, y, Terminal.Side.E, "3C");
        // Gate 1 straddles both columns: 1A and 1B are left-side indices 0 and 1, while 1C and 1Y
        // are right-side indices 12 and 11.
        Terminal pin1Y = new Terminal(pinRightDx, y + dy, Terminal.Side.E, "1Y");
        pin1Y.output = true;
        terminals[11] = pin1Y;
        terminals[12] = new Terminal(pinRightDx, y + 2 * dy, Terminal.Side.E, "1C");
        terminals[13] = new Terminal(pinRightDx, y + 3 * dy, Terminal.Side.E, "VCC");
    }

    @Override
    public int getTerminalCount() {
        return 14;
    }

    @Override
    public LogicBehavior createSolver() {
        return new NandGateLogic(1);
    }

    public static final class NandGateLogic extends ChipLogic {
        @Override
        public void evaluate(final Terminal[] terminals) {
            // pins 13 (VCC) and 6 (GND)
            if (isUnpowered(13, 6, terminals))
                return;
            // Reached only when the power check on VCC 13 and GND 6 reports false; otherwise
            // outputs keep their earlier levels. For example, 1A and 1B high with 1C low gives 1Y
            // high, and all three high gives 1Y low.
            terminals[11].high = !(terminals[0].high && terminals[1].high && terminals[12].high);
            terminals[5].high = !(terminals[2].high && terminals[3].high && terminals[4].high);
            terminals[7].high = !(terminals[8].high && terminals[9].high && terminals[10].high);
        }

        public NandGateLogic(int kind) {
            super(kind);
        }
    }
}
