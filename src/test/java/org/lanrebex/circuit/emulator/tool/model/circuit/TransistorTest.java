/*
 * Builds a single NPN switch stage on each call and checks two states: a 5 V input pulls the
 * collector close to ground, and a 0 V input leaves it at the supply.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solver.engine.TestCircuit;

/** An NPN switch: base through 10 kohm from the input, collector through 1 kohm from 5 V. */
@RunWith(RobolectricTestRunner.class)
public class TransistorTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    /**
     * Each call builds a new circuit, so nothing carries over between the two inputs. Only the
     * base resistor's value is set here, to 10 kohm.
     */
    static double collectorVoltage(double input) {
        TestCircuit circuit = new TestCircuit();
        TransistorModel transistor = circuit.add(new TransistorModel(0, 0, 0, false));
        circuit.ground(32, -32);
        ResistorModel load = circuit.add(new ResistorModel(32, 96, 0, false));
        circuit.drive(32, 160, 5.0);
        ResistorModel base = circuit.add(new ResistorModel(-300, 300, 0, false));
        base.r = 10000;
        circuit.wire(-300, 236, -32, 0);
        circuit.drive(-300, 364, input);
        // Fifty steps let the stage settle. A null stop error is checked first because the voltage
        // read afterwards only means something if the solver kept running.
        assertNull(circuit.run(50).stopError);
        // Terminal 1 of the transistor is read as its collector voltage.
        return transistor.getVoltage2(1);
    }

    @Test
    public void switchesOnAndOff() {
        // With 5 V in, base current through 10 kohm drives the transistor fully on, so the
        // collector falls below 0.3 V.
        assertTrue(collectorVoltage(5.0) < 0.3);
        // With 0 V in, no current flows in the load, so the collector stays within 1 mV of 5 V.
        assertEquals(5.0, collectorVoltage(0.0), 1e-3);
    }
}
