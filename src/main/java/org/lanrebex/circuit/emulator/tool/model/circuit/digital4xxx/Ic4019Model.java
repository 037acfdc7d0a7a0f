package org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx;

import logic.ChipLogic;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel;

// 4019 Quad 2-input "select" AND gate set (also OR).
//
// Implemented ideal: each output is a 2:1 MUX of its A/B inputs with
// KA/KB selecting which input passes (KA selects A, KB selects B), OR-ed
// together — i.e. out = (A_k & KA) | (B_k & KB).
//
// Pin layout (DIP-16):
//
//        B4 ( 1)  |_____| ( 16)  VDD
//        A3 ( 2)          ( 15)  A4
//        B3 ( 3)          ( 14)  KB
//        A2 ( 4)          ( 13)  D4
//        B2 ( 5)          ( 12)  D3
//        A1 ( 6)          ( 11)  D2
//        B1 ( 7)          ( 10)  D1
//       VSS ( 8)  _______ (  9)  KA
public final class Ic4019Model extends BaseDigitalIcModel {

    /**
     * Places the chip at (x, y) with the given rotation and mirroring; terminals are laid out by
     * layoutTerminals.
     */
    public Ic4019Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    /**
     * Rebuilds the chip from saved JSON; the component type written alongside it must stay
     * IC_4019.
     */
    public Ic4019Model(ModelJson json) {
        super(json);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_4019;
    }

    @Override
    public final int getTerminalCount() {
        return 16;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        // Pins are 32 units apart, so pin 1 sits at y+96 and pin 8 at y+96-7*32 = y-128, with the
        // body centred 96 units to each side of x.
        int left = x - 96;
        int right = x + 96;
        int top = y + 96;
        int inOfs = 32;

        // Left side: pins 1..8.
        terminals[0] = new Terminal(left, top, Terminal.Side.W, "B4");
        terminals[1] = new Terminal(left, top - inOfs, Terminal.Side.W, "A3");
        terminals[2] = new Terminal(left, top - 2 * inOfs, Terminal.Side.W, "B3");
        terminals[3] = new Terminal(left, top - 3 * inOfs, Terminal.Side.W, "A2");
        terminals[4] = new Terminal(left, top - 4 * inOfs, Terminal.Side.W, "B2");
        terminals[5] = new Terminal(left, top - 5 * inOfs, Terminal.Side.W, "A1");
        terminals[6] = new Terminal(left, top - 6 * inOfs, Terminal.Side.W, "B1");
        terminals[7] = new Terminal(left, top - 7 * inOfs, Terminal.Side.W, "VSS");

        // Right side: pins 9..16, pin 9 opposite pin 8.
        terminals[8] = new Terminal(right, top - 7 * inOfs, Terminal.Side.E, "KA");
        Terminal d1 = new Terminal(right, top - 6 * inOfs, Terminal.Side.E, "D1");
        // Outputs are flagged so that D1..D4 are driven by evaluate rather than read as inputs.
        d1.output = true;
        terminals[9] = d1;
        Terminal d2 = new Terminal(right, top - 5 * inOfs, Terminal.Side.E, "D2");
        d2.output = true;
        terminals[10] = d2;
        Terminal d3 = new Terminal(right, top - 4 * inOfs, Terminal.Side.E, "D3");
        d3.output = true;
        terminals[11] = d3;
        Terminal d4 = new Terminal(right, top - 3 * inOfs, Terminal.Side.E, "D4");
        d4.output = true;
        terminals[12] = d4;
        terminals[13] = new Terminal(right, top - 2 * inOfs, Terminal.Side.E, "KB");
        terminals[14] = new Terminal(right, top - inOfs, Terminal.Side.E, "A4");
        terminals[15] = new Terminal(right, top, Terminal.Side.E, "VDD");
    }

    @Override
    public final LogicBehavior createSolver() {
        // The argument 0 is passed straight to ChipLogic.
        return new Ic4019Logic(0);
    }

    public static final class Ic4019Logic extends ChipLogic {
        @Override
        public final void evaluate(Terminal[] terminals) {
            // Indices are VDD (pin 16) then VSS (pin 8); when powered returns true, every output
            // keeps its previous level.
            if (isUnpowered(15, 7, terminals)) return;
            boolean ka = terminals[8].high;
            boolean kb = terminals[13].high;
            // out = (A & KA) | (B & KB)
            terminals[9].high = (terminals[5].high && ka) || (terminals[6].high && kb);  // D1: A1,B1
            terminals[10].high = (terminals[3].high && ka) || (terminals[4].high && kb); // D2: A2,B2
            terminals[11].high = (terminals[1].high && ka) || (terminals[2].high && kb); // D3: A3,B3
            // A4 sits on the right side (index 14) and B4 on the left (index 0), so D4 does not
            // follow the index pattern of D1..D3.
            terminals[12].high = (terminals[14].high && ka) || (terminals[0].high && kb); // D4: A4,B4
        }

        public Ic4019Logic(int i) {
            super(i);
        }
    }
}
