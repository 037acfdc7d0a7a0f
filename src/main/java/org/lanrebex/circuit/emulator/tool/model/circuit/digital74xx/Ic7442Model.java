/*
 * Models a 16-pin decoder chip that turns four input levels into ten output levels.
 * layoutTerminals places the pins 32 units apart on two sides, 96 units left and right of the
 * origin, and marks ten of them as outputs. createSolver supplies a Decoder7442 whose evaluate
 * reads the inputs by array index, builds a 0..15 value and copies one DecodeTable row onto the
 * outputs. The indices in evaluate must match the positions set in layoutTerminals, so moving a
 * pin means editing both.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx;

import logic.ChipLogic;
import logic.DecodeTable;
import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

/**
 * 7442 BCD-to-Decimal decoder.
 *
 *  - 4 inputs (A..D)
 *  - 10 outputs (Q0..Q9)
 */
public final class Ic7442Model extends BaseDigitalIcModel {
    public Ic7442Model(int x, int y, int angle, boolean flip) { super(x, y, angle, flip); }
    public Ic7442Model(ModelJson json) { super(json); }
    @Override public ComponentType getComponentType() { return ComponentType.IC_7442; }
    /**
     * Must cover indices 0..15, which layoutTerminals fills and evaluate reads.
     */
    @Override public int getTerminalCount() { return 16; }

    @Override
    public void layoutTerminals(int x, int y) {
        // left side
        terminals[0] = new Terminal(x - 96, y + 96, Terminal.Side.W, "Q0"); terminals[0].output=true;
        terminals[1] = new Terminal(x - 96, y + 64, Terminal.Side.W, "Q1"); terminals[1].output=true;
        terminals[2] = new Terminal(x - 96, y + 32, Terminal.Side.W, "Q2"); terminals[2].output=true;
        terminals[3] = new Terminal(x - 96, y +  0, Terminal.Side.W, "Q3"); terminals[3].output=true;
        terminals[4] = new Terminal(x - 96, y - 32, Terminal.Side.W, "Q4"); terminals[4].output=true;
        terminals[5] = new Terminal(x - 96, y - 64, Terminal.Side.W, "Q5"); terminals[5].output=true;
        terminals[6] = new Terminal(x - 96, y - 96, Terminal.Side.W, "Q6"); terminals[6].output=true;
        // GND takes index 7, so Q7..Q9 sit at indices 8..10 and evaluate skips t[7].
        terminals[7] = new Terminal(x - 96, y - 128,Terminal.Side.W, "GND");
        // right side
        terminals[8] = new Terminal(x + 96, y - 128,Terminal.Side.E, "Q7"); terminals[8].output=true;
        terminals[9] = new Terminal(x + 96, y - 96, Terminal.Side.E, "Q8"); terminals[9].output=true;
        terminals[10]= new Terminal(x + 96, y - 64, Terminal.Side.E, "Q9"); terminals[10].output=true;
        terminals[11]= new Terminal(x + 96, y - 32, Terminal.Side.E, "D");
        terminals[12]= new Terminal(x + 96, y +  0, Terminal.Side.E, "C");
        terminals[13]= new Terminal(x + 96, y + 32, Terminal.Side.E, "B");
        terminals[14]= new Terminal(x + 96, y + 64, Terminal.Side.E, "A");
        terminals[15]= new Terminal(x + 96, y +  96, Terminal.Side.E, "VCC");
    }

    @Override public LogicBehavior createSolver() { return new Decoder7442(); }

    public static final class Decoder7442 extends ChipLogic {
        // Decoder logic
        public final boolean[] inputBits = new boolean[4]; // A, B, C, D

        public Decoder7442() { super(1); }

        @Override public void evaluate(Terminal[] t) {
            // When isUnpowered reports VCC (15) or GND (7) unpowered, evaluate writes nothing, so
            // every output keeps its previous level.
            if (isUnpowered(15, 7, t)) return;

            // Build 4-bit value
            inputBits[0] = t[14].high; // A (LSB)
            inputBits[1] = t[13].high; // B
            inputBits[2] = t[12].high; // C
            inputBits[3] = t[11].high; // D (MSB)

            // Bit i adds 2^i: with A and D high the value is 1 + 8 = 9, and with only C and D high
            // it is 4 + 8 = 12.
            int value = 0;
            for (int i = 0; i < inputBits.length; i++)
                if (inputBits[i]) value += (1 << i);

            // Inputs above 9 are not valid BCD and use a separate row
            boolean[] values = (value < 10) ? DecodeTable.rows[value] : DecodeTable.invalidRow;

            // values[i] drives output Qi; the mapping is written out because GND at index 7 breaks
            // the run.
            t[0].high  = values[0];
            t[1].high  = values[1];
            t[2].high  = values[2];
            t[3].high  = values[3];
            t[4].high  = values[4];
            t[5].high  = values[5];
            t[6].high  = values[6];
            t[8].high  = values[7];
            t[9].high  = values[8];
            t[10].high = values[9];
        }
    }
}
