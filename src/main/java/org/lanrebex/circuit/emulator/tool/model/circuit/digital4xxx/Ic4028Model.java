/*
 * Models a 16-pin BCD-to-decimal decoder. layoutTerminals places the pins, createSolver supplies a
 * Decoder, and Decoder.evaluate reads the four address inputs and writes the ten outputs from a
 * lookup table. evaluate reads and writes the same terminal indices that layoutTerminals fills, so
 * the two must change together, and getTerminalCount fixes the array size both rely on.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx;

import dg.DecoderTables;

import logic.ChipLogic;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal.Side;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel;

/**
 * 4028: BCD-to-Decimal Decoder
 *
 * <p>Pins: 0:Q4, 1:Q2, 2:Q0, 3:Q7, 4:Q9, 5:Q5, 6:Q6, 7:VSS(gnd), 8:Q8, 9:A, 10:D, 11:C, 12:B, 13:Q1, 14:Q3,
 * 15:VDD(vcc)
 */
public final class Ic4028Model extends BaseDigitalIcModel {

    public static final class Decoder extends ChipLogic {

        /**
         * Holds the last sampled inputs A, B, C and D at weights 1, 2, 4 and 8. It is public and
         * is overwritten on every powered evaluate.
         */
        public final boolean[] bits = {false, false, false, false};

        @Override
        public final void evaluate(final Terminal[] terminals) {
            // When isUnpowered reports true for VDD (index 15) and VSS (index 7), evaluate returns
            // before sampling, so bits and every output keep their previous levels.
            if (isUnpowered(15, 7, terminals)) return;

            // The order here sets the weights: A is bit 0 although it sits at index 9, and D is
            // bit 3 at index 10.
            this.bits[0] = terminals[9].high;
            this.bits[1] = terminals[12].high;
            this.bits[2] = terminals[11].high;
            this.bits[3] = terminals[10].high;

            // Sums 2^i for each set bit, so the result is always 0 to 15. For example, A and D
            // high gives {true,false,false,true}, so value is 1 + 8 = 9 and outputs[9] is chosen.
            int value = 0;
            int bitIdx = 0;
            for (final boolean b : bits) {
                if (b) value += (1 << bitIdx);
                bitIdx++;
            }

            // Inputs above 9 select the table for invalid codes
            final var LUT = value >= 10 ? DecoderTables.invalidOutput : DecoderTables.outputs[value];
            // Entry i of the chosen row drives output Qi, but the terminal indices follow the
            // package pinout, so Q0 is index 2 and Q9 is index 4.
            terminals[2].high = LUT[0]; // Q_0
            terminals[13].high = LUT[1]; // Q_1
            terminals[1].high = LUT[2]; // Q_2
            terminals[14].high = LUT[3]; // Q_3
            terminals[0].high = LUT[4]; // Q_4
            terminals[5].high = LUT[5]; // Q_5
            terminals[6].high = LUT[6]; // Q_6
            terminals[3].high = LUT[7]; // Q_7
            terminals[8].high = LUT[8]; // Q_8
            terminals[4].high = LUT[9]; // Q_9

        }

        public Decoder() {
            super(0);
        }
    }

    @Override
    public final void layoutTerminals(final int x2, final int y2) {
        // Pins 0 to 7 run down the left column from y2 + 96 to y2 - 128, and pins 8 to 15 run up
        // the right column from y2 - 128 to y2 + 96, 32 units apart.
        final var leftCol = x2 - 96;

        final var q4 = new Terminal(leftCol, y2 + 96, Side.W,
                "Q4");
        // Each Q terminal is flagged as an output; the address and supply terminals are not
        // flagged here.
        q4.output = true;
        terminals[0] = q4;
        final var q2 = new Terminal(leftCol, y2 + 64, Side.W,
                "Q2");
        q2.output = true;
        terminals[1] = q2;
        final var q0 = new Terminal(leftCol, y2 + 32, Side.W,
                "Q0");
        q0.output = true;
        terminals[2] = q0;
        final var q7 = new Terminal(leftCol, y2, Side.W,
                "Q7");
        q7.output = true;
        terminals[3] = q7;
        final var q9 = new Terminal(leftCol, y2 - 32, Side.W,
                "Q9");
        q9.output = true;
        terminals[4] = q9;
        final var q5 = new Terminal(leftCol, y2 - 64, Side.W,
                "Q5");
        q5.output = true;
        terminals[5] = q5;
        final var q6 = new Terminal(leftCol, y2 - 96, Side.W,
                "Q6");
        q6.output = true;
        terminals[6] = q6;
        terminals[7] = new Terminal(leftCol, y2 - 128, Side.W,
                "VSS");

        final var rightCol = x2 + 96;
        final var q8 = new Terminal(rightCol, y2 - 128, Side.E,
                "Q8");
        q8.output = true;
        terminals[8] = q8;
        terminals[9] = new Terminal(rightCol, y2 - 96, Side.E,
                "A");
        terminals[10] = new Terminal(rightCol, y2 - 64, Side.E,
                "D");
        terminals[11] = new Terminal(rightCol, y2 - 32, Side.E,
                "C");
        terminals[12] = new Terminal(rightCol, y2, Side.E,
                "B");
        final var q1 = new Terminal(rightCol, y2 + 32, Side.E,
                "Q1");
        q1.output = true;
        terminals[13] = q1;
        final var q3 = new Terminal(rightCol, y2 + 64, Side.E,
                "Q3");
        q3.output = true;
        terminals[14] = q3;
        terminals[15] = new Terminal(rightCol, y2 + 96, Side.E,
                "VDD");
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_4028;
    }

    @Override
    public final LogicBehavior createSolver() {
        return new Decoder();
    }

    @Override
    public final int getTerminalCount() {
        // Must stay 16, because layoutTerminals and evaluate index terminals 0 through 15.
        return 16;
    }

    /// Creates a new IC model instance (ctor).
    public Ic4028Model(int startX, int startY, int startAngle, boolean startHorizFlip) {
        super(startX, startY, startAngle, startHorizFlip);
    }

    /// Reconstructs a previous model from 'ModelJson' (ctor).
    public Ic4028Model(final ModelJson json) {
        super(json);
    }
}
