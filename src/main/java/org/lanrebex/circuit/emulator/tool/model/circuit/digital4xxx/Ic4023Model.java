/*
 * Models a 4023 triple 3-input NAND chip as a 14-terminal digital component. layoutTerminals fills
 * the terminals array so that slot n holds pin n+1, and createSolver hands back an Ic4023Logic
 * whose evaluate reads inputs and writes the three Q outputs by those same slot indexes. Any
 * change to the slot order in layoutTerminals must be mirrored in evaluate and in the power
 * indexes it checks.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx;

import logic.ChipLogic;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel;

// 4023 CMOS triple 3-input NAND gate (VDD 14-pin).
//
//          2A ( 1)  ___________  ( 14)  VDD
//          2B ( 2)                   3A
//          1A ( 3)                   3B
//          1B ( 4)                   3C
//          1C ( 5)                   3Q
//          1Q ( 6)                   2Q
//         VSS ( 7)  ___________      2C
//
// Three gate banks:
//   1Q = !(1A·1B·1C),   2Q = !(2A·2B·2C),   3Q = !(3A·3B·3C)
public final class Ic4023Model extends BaseDigitalIcModel {

    public Ic4023Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic4023Model(ModelJson json) {
        super(json);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_4023;
    }

    @Override
    public final int getTerminalCount() {
        return 14;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        // Pins sit 96 units either side of x, and rows step 32 units from y+96 toward smaller y;
        // with y=0 the seven rows fall at 96, 64, 32, 0, -32, -64 and -96.
        int left = x - 96;
        int right = x + 96;
        int top = y + 96;
        int inOfs = 32;

        terminals[0] = new Terminal(left, top, Terminal.Side.W, "2A");
        terminals[1] = new Terminal(left, top - inOfs, Terminal.Side.W, "2B");
        terminals[2] = new Terminal(left, top - 2 * inOfs, Terminal.Side.W, "1A");
        terminals[3] = new Terminal(left, top - 3 * inOfs, Terminal.Side.W, "1B");
        terminals[4] = new Terminal(left, top - 4 * inOfs, Terminal.Side.W, "1C");

        Terminal p1q = new Terminal(left, top - 5 * inOfs, Terminal.Side.W, "1Q");
        // Only the three Q terminals get output set to true; all other terminals are left as
        // constructed.
        p1q.output = true;
        terminals[5] = p1q;

        terminals[6] = new Terminal(left, top - 6 * inOfs, Terminal.Side.W, "VSS");

        // The right side counts back up the rows: slot 7 (pin 8) shares the VSS row and slot 13
        // (pin 14, VDD) shares the row of pin 1, following DIP numbering around the package.
        terminals[7] = new Terminal(right, top - 6 * inOfs, Terminal.Side.E, "2C");

        Terminal p2q = new Terminal(right, top - 5 * inOfs, Terminal.Side.E, "2Q");
        p2q.output = true;
        terminals[8] = p2q;

        Terminal p3q = new Terminal(right, top - 4 * inOfs, Terminal.Side.E, "3Q");
        p3q.output = true;
        terminals[9] = p3q;

        terminals[10] = new Terminal(right, top - 3 * inOfs, Terminal.Side.E, "3C");
        terminals[11] = new Terminal(right, top - 2 * inOfs, Terminal.Side.E, "3B");
        terminals[12] = new Terminal(right, top - inOfs, Terminal.Side.E, "3A");
        terminals[13] = new Terminal(right, top, Terminal.Side.E, "VDD");
    }

    @Override
    public final LogicBehavior createSolver() {
        return new Ic4023Logic(0);
    }

    /**
     * Each gate reads only its own three inputs, so the three assignments can run in any order.
     * Example: 1A, 1B and 1C all high give 1Q low, while any single low input gives 1Q high.
     */
    public static final class Ic4023Logic extends ChipLogic {
        @Override
        public final void evaluate(Terminal[] terminals) {
            // Slot 13 is VDD and slot 6 is VSS; when isUnpowered returns true the method leaves
            // before any assignment, so all three outputs keep their previous high values.
            if (isUnpowered(13, 6, terminals)) return;
            // 2Q = !(2A·2B·2C)
            terminals[8].high = !(terminals[0].high && terminals[1].high && terminals[7].high);
            // 1Q = !(1A·1B·1C)
            terminals[5].high = !(terminals[2].high && terminals[3].high && terminals[4].high);
            // 3Q = !(3A·3B·3C)
            terminals[9].high = !(terminals[10].high && terminals[11].high && terminals[12].high);
        }

        /**
         * The int goes straight to the ChipLogic constructor; createSolver always passes 0.
         */
        public Ic4023Logic(int i) {
            super(i);
        }
    }
}
