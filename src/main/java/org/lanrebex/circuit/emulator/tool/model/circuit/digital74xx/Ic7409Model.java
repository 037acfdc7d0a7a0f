/*
 * Models a 14-pin chip with four two-input AND gates. It places its terminals with layoutTerminals
 * and evaluates them through the AndGateLogic returned by createSolver. Each gate's two inputs and
 * its output occupy fixed indices that the layout and the logic must agree on. The four Y pins
 * carry the output flag, and they are exactly what evaluate writes.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx;

import logic.ChipLogic;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

public final class Ic7409Model extends BaseDigitalIcModel {
    public Ic7409Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic7409Model(ModelJson json) {
        super(json);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.IC_7409;
    }

    @Override
    public void layoutTerminals(int x, int y) {
        // Indices 0–6 run down the left column at x−96 from y+96 to y−96, and 7–13 run up the
        // right column at x+96 from y−96 to y+96, 32 apart.
        final int dy = 32, pinLeftDx = x - 96, pinRightDx = x + 96;
        terminals[0] = new Terminal(pinLeftDx, y + 3 * dy, Terminal.Side.W, "A1");
        terminals[1] = new Terminal(pinLeftDx, y + 2 * dy, Terminal.Side.W, "B1");
        Terminal pinY1 = new Terminal(pinLeftDx, y + dy, Terminal.Side.W, "Y1");
        pinY1.output = true;
        terminals[2] = pinY1;
        terminals[3] = new Terminal(pinLeftDx, y, Terminal.Side.W, "A2");
        terminals[4] = new Terminal(pinLeftDx, y - dy, Terminal.Side.W, "B2");
        Terminal pinY2 = new Terminal(pinLeftDx, y - 2 * dy, Terminal.Side.W, "Y2");
        pinY2.output = true;
        terminals[5] = pinY2;
        terminals[6] = new Terminal(pinLeftDx, y - 3 * dy, Terminal.Side.W, "GND");
        // Right-column gates list the output first and its inputs after it, so Y3 at index 7 is
        // fed by indices 8 and 9.
        Terminal pinY3 = new Terminal(pinRightDx, y - 3 * dy, Terminal.Side.E, "Y3");
        pinY3.output = true;
        terminals[7] = pinY3;
        terminals[8] = new Terminal(pinRightDx, y - 2 * dy, Terminal.Side.E, "A3");
        terminals[9] = new Terminal(pinRightDx, y - dy, Terminal.Side.E, "B3");
        Terminal pinY4 = new Terminal(pinRightDx, y, Terminal.Side.E, "Y4");
        pinY4.output = true;
        terminals[10] = pinY4;
        terminals[11] = new Terminal(pinRightDx, y + dy, Terminal.Side.E, "A4");
        terminals[12] = new Terminal(pinRightDx, y + 2 * dy, Terminal.Side.E, "B4");
        terminals[13] = new Terminal(pinRightDx, y + 3 * dy, Terminal.Side.E, "VCC");
    }

    @Override
    public int getTerminalCount() {
        return 14;
    }

    @Override
    public LogicBehavior createSolver() {
        return new AndGateLogic(1);
    }

    public static final class AndGateLogic extends ChipLogic {
        @Override
        public void evaluate(final Terminal[] terminals) {
            // pins 13 (VCC) and 6 (GND)
            if (isUnpowered(13, 6, terminals))
                return;
            // This point is reached only when the VCC 13 / GND 6 check reports false; otherwise
            // outputs are left untouched. Each output is the AND of its pair, so A1 high and B1
            // low gives Y1 low.
            terminals[2].high = terminals[0].high && terminals[1].high;
            terminals[5].high = terminals[3].high && terminals[4].high;
            terminals[7].high = terminals[8].high && terminals[9].high;
            terminals[10].high = terminals[11].high && terminals[12].high;
        }

        public AndGateLogic(int kind) {
            super(kind);
        }
    }
}
