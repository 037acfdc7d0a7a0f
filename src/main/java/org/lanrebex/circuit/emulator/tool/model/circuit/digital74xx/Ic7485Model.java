/*
 * Compares two 4-bit numbers read from the terminals and drives three result outputs, A>Bout,
 * A=Bout and A<Bout. layoutTerminals fixes which array index holds each pin. The solver created by
 * createSolver rebuilds both numbers from those indices on every evaluate call. A strict
 * difference decides the result directly, while a tie is settled from the three cascade inputs.
 * When powered, each case writes all three outputs, so no output keeps a stale level.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx;

import logic.ChipLogic;
import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

/**
 * 7485 4-Bit Magnitude Comparator.
 * Supports cascade inputs (A>Bin, A=Bin, A<Bin), outputs (A>Bout, A=Bout, A<Bout).
 */
public final class Ic7485Model extends BaseDigitalIcModel {
    public Ic7485Model(int x, int y, int angle, boolean flip) { super(x, y, angle, flip); }
    public Ic7485Model(ModelJson json) { super(json); }
    @Override public ComponentType getComponentType() { return ComponentType.IC_7485; }
    @Override public int getTerminalCount() { return 16; }

    @Override
    public void layoutTerminals(int x, int y) {
        //  Pin 1..8 (left), 9..16 (right)
        terminals[0] = new Terminal(x - 96, y + 96,  Terminal.Side.W, "B3");
        terminals[1] = new Terminal(x - 96, y + 64,  Terminal.Side.W, "A<Bin");
        terminals[2] = new Terminal(x - 96, y + 32,  Terminal.Side.W, "A=Bin");
        terminals[3] = new Terminal(x - 96, y,       Terminal.Side.W, "A>Bin");
        terminals[4] = new Terminal(x - 96, y - 32,  Terminal.Side.W, "A>Bout"); terminals[4].output = true;
        terminals[5] = new Terminal(x - 96, y - 64,  Terminal.Side.W, "A=Bout");  terminals[5].output = true;
        terminals[6] = new Terminal(x - 96, y - 96,  Terminal.Side.W, "A<Bout");  terminals[6].output = true;
        terminals[7] = new Terminal(x - 96, y - 128, Terminal.Side.W, "GND");

        terminals[8]  = new Terminal(x + 96, y - 128, Terminal.Side.E, "B0");
        terminals[9]  = new Terminal(x + 96, y - 96,  Terminal.Side.E, "A0");
        terminals[10] = new Terminal(x + 96, y - 64,  Terminal.Side.E, "B1");
        terminals[11] = new Terminal(x + 96, y - 32,  Terminal.Side.E, "A1");
        terminals[12] = new Terminal(x + 96, y,       Terminal.Side.E, "A2");
        terminals[13] = new Terminal(x + 96, y + 32,  Terminal.Side.E, "B2");
        terminals[14] = new Terminal(x + 96, y + 64,  Terminal.Side.E, "A3");
        terminals[15] = new Terminal(x + 96, y + 96,  Terminal.Side.E, "VCC");
    }

    /**
     * The 1 is only forwarded to the ChipLogic constructor.
     */
    @Override public LogicBehavior createSolver() { return new Comparator7485(1); }

    public static final class Comparator7485 extends ChipLogic {
        public Comparator7485(int i) { super(i); }

        @Override public void evaluate(Terminal[] term) {
            // With VCC (15) or GND (7) unpowered it returns before any write, leaving the outputs
            // unchanged.
            if (isUnpowered(15, 7, term)) return;
            // Bits are weighted by pin: A3 at index 14 counts 8, A2 at 12 counts 4, A1 at 11
            // counts 2, and A0 at 9 counts 1. With A2 and A0 high, a is 5.
            int a = (term[14].high ? 8 : 0)+(term[12].high ? 4 : 0)+
                    (term[11].high ? 2 : 0)+(term[9].high  ? 1 : 0);
            int b = (term[0].high ? 8 : 0)+(term[13].high ? 4 : 0)+
                    (term[10].high ? 2 : 0)+(term[8].high  ? 1 : 0);
            // For example, a = 5 and b = 3 sets only A>Bout (index 4) high.
            if (a > b)      { term[4].high = true; term[5].high=term[6].high=false; }
            else if (a < b) { term[6].high = true; term[4].high=term[5].high=false; }
            else {
                // On a tie, A=Bin wins whatever gt and lt are. gt alone gives A>B and lt alone
                // gives A<B. Both high drives all three outputs low, while neither drives A>Bout
                // and A<Bout high with A=Bout low. These branches cover every combination.
                boolean gt = term[3].high, eq = term[2].high, lt = term[1].high;
                if (eq)            { term[5].high = true; term[4].high=term[6].high=false; }
                else if (gt && !lt){ term[4].high = true; term[5].high=term[6].high=false; }
                else if (!gt && lt){ term[6].high = true; term[4].high=term[5].high=false; }
                else if (gt && lt) { term[4].high=term[5].high=term[6].high=false; }
                else if (!gt && !lt){term[4].high = true; term[5].high = false; term[6].high = true; }
            }
        }
    }
}
