/*
 * Drives one DC source into the inputs of a buffering and an inverting Schmitt trigger, then steps
 * it through levels that cross both thresholds and checks each output after 50 steps.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.lanrebex.circuit.emulator.tool.model.circuit.FlipFlopTest.pin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solver.engine.TestCircuit;

/** Schmitt triggers switch above 3.33 V and back below 1.66 V; between the two they hold; the inverting one drives the opposite level. */
@RunWith(RobolectricTestRunner.class)
public class SchmittTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    @Test
    public void switchWithHysteresis() {
        TestCircuit circuit = new TestCircuit();
        SchmittModel buffer = circuit.add(new SchmittModel(0, 0, 0, false));
        SchmittModel inverter = circuit.add(new InvertSchmittModel(0, 400, 0, false));
        DcVoltageModel in = pin(circuit, buffer, 0, 0);
        // Joins the two input terminals, so the single source returned by pin feeds both triggers.
        circuit.wire((int) buffer.terminals[0].position.x, (int) buffer.terminals[0].position.y,
                (int) inverter.terminals[0].position.x, (int) inverter.terminals[0].position.y);
        assertNull(circuit.run(50).stopError);

        // The first 2.5 V lies inside the band and shows the starting low state. 4.0 V sets the
        // output high, the next 2.5 V holds it, 1.0 V resets it and the last 2.5 V holds it low.
        double[] input = {2.5, 4.0, 2.5, 1.0, 2.5};
        double[] out = {0, 5, 5, 0, 0};
        for (int i = 0; i < input.length; i++) {
            in.maxVoltage = input[i];
            circuit.run(50);
            assertEquals("buffer at " + input[i] + " V", out[i], buffer.getVoltage2(1), 1e-6);
            assertEquals("inverter at " + input[i] + " V", 5 - out[i], inverter.getVoltage2(1), 1e-6);
        }
        assertNull(circuit.engine.stopError);
    }
}
