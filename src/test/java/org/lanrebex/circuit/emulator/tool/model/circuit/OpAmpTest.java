/*
 * Builds an inverting amplifier with the given input voltage and feedback resistance, runs it for
 * 20 steps and returns the output on terminal 2. The gain is minus the feedback over the 1 kohm
 * input resistor. A large gain drives the output into the rail.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solver.engine.TestCircuit;

/** An inverting amplifier: 1 V through 1 kohm into the inverting input, 2 kohm feedback. */
@RunWith(RobolectricTestRunner.class)
public class OpAmpTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    static double output(double input, double feedback) {
        TestCircuit circuit = new TestCircuit();
        OpAmpModel amp = circuit.add(new OpAmpModel(1000, 0, 0, false));
        // Grounds the non-inverting input.
        circuit.ground(936, 32);
        ResistorModel in = circuit.add(new ResistorModel(500, 192, 0, false));
        circuit.drive(500, 128, input);
        // The input resistor and, below, the feedback resistor both meet at the inverting input,
        // and the feedback resistor's far end goes to the output.
        circuit.wire(500, 256, 936, -32);
        ResistorModel back = circuit.add(new ResistorModel(700, 500, 0, false));
        back.r = feedback;
        circuit.wire(700, 436, 936, -32);
        circuit.wire(700, 564, 1096, 0);
        assertNull(circuit.run(20).stopError);
        return amp.getVoltage2(2);
    }

    @Test
    public void invertsWithGainAndSaturatesAtTheRail() {
        assertEquals(-2.0, output(1.0, 2000), 1e-3);
        // Gain 100000 / 1000 would ask for -100 V, past the rail, so the output stays at -15 V.
        assertEquals(-15.0, output(1.0, 100000), 1e-3);
    }
}
