package org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx;

import logic.ChipLogic;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal.Side;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel;

/**
 * 4030 Quad XOR Gate
 *
 * <p>Pinout (14 pins):
 * - 0 (Pin 1): 1A
 * - 1 (Pin 2): 1B
 * - 2 (Pin 3): 1Q
 * - 3 (Pin 4): 2Q
 * - 4 (Pin 5): 2A
 * - 5 (Pin 6): 2B
 * - 6 (Pin 7): VSS (GND)
 * - 7 (Pin 8): 3A
 * - 8 (Pin 9): 3B
 * - 9 (Pin 10): 3Q
 * - 10 (Pin 11): 4Q
 * - 11 (Pin 12): 4A
 * - 12 (Pin 13): 4B
 * - 13 (Pin 14): VDD
 *
 * <p>Logic: 1Q = 1A XOR 1B, 2Q = 2A XOR 2B, 3Q = 3A XOR 3B, 4Q = 4A XOR 4B
 */
public final class Ic4030Model extends BaseDigitalIcModel {

    public static final class XorLogic extends ChipLogic {

        @Override
        public final void evaluate(final Terminal[] terminals) {
            // VDD is terminal 13 and VSS is terminal 6. While unpowered, the method returns before
            // writing any output, so each Q keeps its previous state.
            if (isUnpowered(13, 6, terminals)) return;

            // Gate 1: 1Q = 1A XOR 1B
            terminals[2].high = terminals[0].high ^ terminals[1].high;
            // Gate 2: 2Q = 2A XOR 2B
            terminals[3].high = terminals[4].high ^ terminals[5].high;
            // Gate 3: 3Q = 3A XOR 3B
            terminals[9].high = terminals[7].high ^ terminals[8].high;
            // Gate 4: 4Q = 4A XOR 4B
            terminals[10].high = terminals[11].high ^ terminals[12].high;
        }

        public XorLogic(int i) {
            super(i);
        }
    }

    /// {@inheritDoc}
    @Override
    public final void layoutTerminals(final int x2, final int y2) {
        // Pins are spaced 32 units apart. The left column runs upward from y2 + 96 to y2 - 96 for
        // terminals 0 to 6, and the right column runs downward from y2 - 96 to y2 + 96 for
        // terminals 7 to 13.
        final var leftCol = x2 - 96;

        this.terminals[0] = new Terminal(leftCol, y2 + 96,
                Side.W, "1A");
        this.terminals[1] = new Terminal(leftCol, y2 + 64,
                Side.W, "1B");
        // Only the four Q terminals are flagged as outputs. A and B inputs and the supply pins
        // keep the default flag.
        final var q1 = new Terminal(leftCol, y2 + 32,
                Side.W, "1Q");
        q1.output = true;
        this.terminals[2] = q1;
        final var q2 = new Terminal(leftCol, y2,
                Side.W, "2Q");
        q2.output = true;
        this.terminals[3] = q2;
        this.terminals[4] = new Terminal(leftCol, y2 - 32,
                Side.W, "2A");
        this.terminals[5] = new Terminal(leftCol, y2 - 64,
                Side.W, "2B");
        this.terminals[6] = new Terminal(leftCol, y2 - 96,
                Side.W, "VSS");

        final var rightCol = x2 + 96;

        this.terminals[7] = new Terminal(rightCol, y2 - 96,
                Side.E, "3A");
        this.terminals[8] = new Terminal(rightCol, y2 - 64,
                Side.E, "3B");
        final var q3 = new Terminal(rightCol, y2 - 32,
                Side.E, "3Q");
        q3.output = true;
        this.terminals[9] = q3;
        // 4Q sits between 3Q and 4A, matching the pinout in the class comment. evaluate addresses
        // it as terminal 10, so the index must not move.
        final var q4 = new Terminal(rightCol, y2,
                Side.E, "4Q");
        q4.output = true;
        this.terminals[10] = q4;
        this.terminals[11] = new Terminal(rightCol, y2 + 32,
                Side.E, "4A");
        this.terminals[12] = new Terminal(rightCol, y2 + 64,
                Side.E, "4B");
        this.terminals[13] = new Terminal(rightCol, y2 + 96,
                Side.E, "VDD");
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_4030;
    }

    @Override
    public final LogicBehavior createSolver() {
        // The argument passed to ChipLogic is 0 here, as in the other gate models in this package.
        return new XorLogic(0);
    }

    @Override
    public final int getTerminalCount() {
        return 14;
    }

    /// Creates a new IC model instance (ctor).
    public Ic4030Model(int startX, int startY, int startAngle, boolean startHorizFlip) {
        super(startX, startY, startAngle, startHorizFlip);
    }

    /// Reconstructs a previous model from 'ModelJson' (ctor).
    public Ic4030Model(final ModelJson json) {
        super(json);
    }
}
