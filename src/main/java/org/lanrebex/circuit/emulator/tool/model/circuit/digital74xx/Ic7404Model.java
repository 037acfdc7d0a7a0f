/*
 * Models a 14-pin hex inverter chip. layoutTerminals places six input/output pairs plus GND and
 * VCC in two vertical columns, and createSolver returns a NotGateLogic that drives each output to
 * the inverse of its paired input. The terminal indices fixed by layoutTerminals are the same
 * indices NotGateLogic reads and writes, so the two must change together. The Y pins are the ones
 * marked with the output flag, and they are exactly the terminals evaluate writes.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx;

import logic.ChipLogic;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

/**
 * 7404 芯片模型：六个非门
 */
public final class Ic7404Model extends BaseDigitalIcModel {
    public Ic7404Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic7404Model(ModelJson json) {
        super(json);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.IC_7404;
    }

    @Override
    public void layoutTerminals(int x, int y) {
        // Pins 0–6 sit in the left column at x−96, with y stepping from y+96 down to y−96. Pins
        // 7–13 sit in the right column at x+96, stepping back up. For x=100, y=200, 1A lands at
        // (4, 296), GND at (4, 104) and VCC at (196, 296).
        final int dy = 32, pinLeftDx = x - 96, pinRightDx = x + 96;
        terminals[0] = new Terminal(pinLeftDx, y + 3 * dy, Terminal.Side.W, "1A");
        Terminal pin1Y = new Terminal(pinLeftDx, y + 2 * dy, Terminal.Side.W, "1Y");
        pin1Y.output = true;
        terminals[1] = pin1Y;
        terminals[2] = new Terminal(pinLeftDx, y + dy, Terminal.Side.W, "2A");
        Terminal pin2Y = new Terminal(pinLeftDx, y, Terminal.Side.W, "2Y");
        pin2Y.output = true;
        terminals[3] = pin2Y;
        terminals[4] = new Terminal(pinLeftDx, y - dy, Terminal.Side.W, "3A");
        Terminal pin3Y = new Terminal(pinLeftDx, y - 2 * dy, Terminal.Side.W, "3Y");
        pin3Y.output = true;
        terminals[5] = pin3Y;
        terminals[6] = new Terminal(pinLeftDx, y - 3 * dy, Terminal.Side.W, "GND");
        // On the right side each output comes before its input in index order (4Y at 7, 4A at 8),
        // the reverse of the left column.
        Terminal pin4Y = new Terminal(pinRightDx, y - 3 * dy, Terminal.Side.E, "4Y");
        pin4Y.output = true;
        terminals[7] = pin4Y;
        terminals[8] = new Terminal(pinRightDx, y - 2 * dy, Terminal.Side.E, "4A");
        Terminal pin5Y = new Terminal(pinRightDx, y - dy, Terminal.Side.E, "5Y");
        pin5Y.output = true;
        terminals[9] = pin5Y;
        terminals[10] = new Terminal(pinRightDx, y, Terminal.Side.E, "5A");
        Terminal pin6Y = new Terminal(pinRightDx, y + dy, Terminal.Side.E, "6Y");
        pin6Y.output = true;
        terminals[11] = pin6Y;
        terminals[12] = new Terminal(pinRightDx, y + 2 * dy, Terminal.Side.E, "6A");
        terminals[13] = new Terminal(pinRightDx, y + 3 * dy, Terminal.Side.E, "VCC");
    }

    @Override
    public int getTerminalCount() {
        return 14;
    }

    @Override
    public LogicBehavior createSolver() {
        // Each call builds a new NotGateLogic, and the argument 1 is passed straight to the
        // ChipLogic constructor.
        return new NotGateLogic(1);
    }

    public static final class NotGateLogic extends ChipLogic {
        @Override
        public void evaluate(final Terminal[] terminals) {
            // pins 13 (VCC) and 6 (GND)
            if (isUnpowered(13, 13 / 2, terminals))
                return;
            // 13 / 2 in the power check above is integer division giving 6, the GND index. When
            // that check reports true the method returns before writing anything, so every output
            // keeps its previous level.
            terminals[1].high = !terminals[0].high;
            terminals[3].high = !terminals[2].high;
            terminals[5].high = !terminals[4].high;
            // Right-side gates read the next higher index, so output 7 follows input 8, 9 follows
            // 10 and 11 follows 12.
            terminals[7].high = !terminals[8].high;
            terminals[9].high = !terminals[10].high;
            terminals[11].high = !terminals[12].high;
        }

        public NotGateLogic(int kind) {
            super(kind);
        }
    }
}
