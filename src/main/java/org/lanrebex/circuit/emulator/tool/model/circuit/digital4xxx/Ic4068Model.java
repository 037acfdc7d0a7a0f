/*
 * Models a 14-pin eight-input NAND gate. layoutTerminals places the pins, createSolver returns a
 * NandLogic, and NandLogic.evaluate reads eight input terminals and drives the single output at
 * index 12. Indices 0, 5 and 7 are placed but are never read or written by the logic.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx;

import logic.ChipLogic;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal.Side;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel;

/**
 * 4068 8-Input NAND Gate
 *
 * <p>Pinout:
 * - 0 (Pin 1): NC (No Connection)
 * - 1 (Pin 2): A
 * - 2 (Pin 3): B
 * - 3 (Pin 4): C
 * - 4 (Pin 5): D
 * - 5 (Pin 6): NC
 * - 6 (Pin 7): VSS (GND)
 * - 7 (Pin 8): NC
 * - 8 (Pin 9): E
 * - 9 (Pin 10): F
 * - 10 (Pin 11): G
 * - 11 (Pin 12): H
 * - 12 (Pin 13): Q (NAND of A to H)
 * - 13 (Pin 14): VDD
 */
public final class Ic4068Model extends BaseDigitalIcModel {

    /**
     * Keeps no state, so Q depends only on the current levels of A to H, and repeated evaluation
     * with unchanged inputs gives the same result.
     */
    public static final class NandLogic extends ChipLogic {

        @Override
        public final void evaluate(final Terminal[] terminals) {
            // When isUnpowered reports true for VDD (index 13) and VSS (index 6), evaluate returns
            // early and Q keeps its last level. Otherwise Q is computed as an OR of inverted
            // inputs, so any single low input makes Q high, and only all eight inputs high makes
            // it low.
            if (isUnpowered(13, 6, terminals)) return;

            // NAND: Q = !(A & B & C & D & E & F & G & H)
            terminals[12].high = !terminals[1].high ||
                    !terminals[2].high || !terminals[3].high || !terminals[4].high ||
                    !terminals[8].high || !terminals[9].high || !terminals[10].high ||
                    !terminals[11].high;
        }

        public NandLogic(int i) {
            super(i);
        }
    }

    /// {@inheritDoc}
    @Override
    public final void layoutTerminals(final int x2, final int y2) {
        // The left column holds pins 0 to 6 from y2 + 96 down to y2 - 96, and the right column
        // runs back up from y2 - 96 to y2 + 96, 32 units apart.
        final var leftCol = x2 - 96;

        this.terminals[0] = new Terminal(leftCol, y2 + 96,
                Side.W, "NC");
        this.terminals[1] = new Terminal(leftCol, y2 + 64,
                Side.W, "A");
        this.terminals[2] = new Terminal(leftCol, y2 + 32,
                Side.W, "B");
        this.terminals[3] = new Terminal(leftCol, y2,
                Side.W, "C");
        this.terminals[4] = new Terminal(leftCol, y2 - 32,
                Side.W, "D");
        this.terminals[5] = new Terminal(leftCol, y2 - 64,
                Side.W, "NC");
        this.terminals[6] = new Terminal(leftCol, y2 - 96,
                Side.W, "VSS");

        final var rightCol = x2 + 96;

        this.terminals[7] = new Terminal(rightCol, y2 - 96,
                Side.E, "NC");
        this.terminals[8] = new Terminal(rightCol, y2 - 64,
                Side.E, "E");
        this.terminals[9] = new Terminal(rightCol, y2 - 32,
                Side.E, "F");
        this.terminals[10] = new Terminal(rightCol, y2,
                Side.E, "G");
        this.terminals[11] = new Terminal(rightCol, y2 + 32,
                Side.E, "H");
        final var q = new Terminal(rightCol, y2 + 64,
                Side.E, "Q");
        // Q is the only terminal flagged as an output; the inputs, NC and supply pins are not.
        q.output = true;
        this.terminals[12] = q;
        this.terminals[13] = new Terminal(rightCol, y2 + 96,
                Side.E, "VDD");
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_4068;
    }

    @Override
    public final LogicBehavior createSolver() {
        return new NandLogic(0);
    }

    @Override
    public final int getTerminalCount() {
        // Must stay 14 to cover indices 0 through 13, which layoutTerminals and evaluate use.
        return 14;
    }

    /// Creates a new IC model instance (ctor).
    public Ic4068Model(int startX, int startY, int startAngle, boolean startHorizFlip) {
        super(startX, startY, startAngle, startHorizFlip);
    }

    /// Reconstructs a previous model from 'ModelJson' (ctor).
    public Ic4068Model(final ModelJson json) {
        super(json);
    }
}
