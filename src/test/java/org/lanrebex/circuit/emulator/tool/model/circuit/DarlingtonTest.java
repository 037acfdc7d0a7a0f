package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solver.engine.TestCircuit;

/**
 * An NPN Darlington switch (its sub-circuit from the assets), wired as its pins say: base through
 * 1 Mohm from a logic input, emitter to ground, 1 kohm load from 5 V to the collector.
 */
@RunWith(RobolectricTestRunner.class)
public class DarlingtonTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    @Test
    public void switchesItsLoadOffAndOn() {
        TestCircuit circuit = new TestCircuit();
        circuit.add(new DarlingtonModel(1000, 0, 0, false));
        circuit.ground(1032, -32);
        ResistorModel load = circuit.add(new ResistorModel(1032, 96, 0, false));
        circuit.drive(1032, 160, 5.0);
        circuit.add(new ResistorModel(300, 192, 0, false)).r = 1e6;
        circuit.wire(300, 256, 968, 0);
        LogicInputModel input = circuit.add(new LogicInputModel(100, 128, 0, false));
        circuit.wire(164, 128, 300, 128);
        // the press button toggles the input, and the engine analyses again; each state runs 800 steps
        for (int toggles = 0; toggles < 4; toggles++) {
            input.position3 = toggles % 2;
            circuit.engine.needsAnalyze = true;
            assertNull(circuit.run(800).stopError);
            // off: no current; on: saturated at (5 V - 0.7 V) / 1 kohm
            assertEquals(toggles % 2 * 4.3e-3, Math.abs(load.getValue()), 1e-4);
        }
    }
}
