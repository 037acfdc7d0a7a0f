package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resource.ComponentModel;
import solver.engine.TestCircuit;

/** SCR and triac latch on a gate pulse and let go below their holding current; a diac breaks over at 30 V. */
@RunWith(RobolectricTestRunner.class)
public class ThyristorsTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    static TestCircuit circuit;
    static DcVoltageModel supply;
    static DcVoltageModel gate;
    static ResistorModel anode;

    /** Anode (0, -64) fed through 1 kohm, cathode (0, 64) grounded, gate (64, 64) fed through 100 ohm. */
    static <T extends ComponentModel> T place(T device) {
        circuit = new TestCircuit();
        circuit.add(device);
        circuit.ground(0, 64);
        anode = circuit.add(new ResistorModel(0, -160, 0, false));
        circuit.wire(0, -96, 0, -64);
        supply = circuit.drive(0, -224, 0.0);
        circuit.add(new ResistorModel(64, 160, 0, false)).r = 100;
        circuit.wire(64, 96, 64, 64);
        gate = circuit.drive(64, 224, 0.0);
        return device;
    }

    /** The anode current after the given steps at the given supply and gate voltages. */
    static double current(double supplyVolts, double gateVolts, int steps) {
        supply.maxVoltage = supplyVolts;
        gate.maxVoltage = gateVolts;
        circuit.run(steps);
        assertNull(circuit.engine.stopError);
        return Math.abs(anode.getValue());
    }

    @Test
    public void scrLatchesUntilItsCurrentFalls() {
        place(new ThyristorModel(0, 0, 0, false));
        // 12 V through 1 kohm: blocked until the gate takes 5 V / 150 ohm = 33 mA
        assertEquals(0.0, current(12.0, 0.0, 20), 1e-4);
        assertTrue(current(12.0, 5.0, 20) > 0.011);
        // held on without the gate by 11.4 mA, above its 8.2 mA off current
        assertEquals(0.0114, current(12.0, 0.0, 20), 2e-4);
        // 6 V gives only 5.4 mA: it lets go
        assertEquals(0.0, current(6.0, 0.0, 20), 1e-4);
    }

    @Test
    public void triacLatchesBothWays() {
        for (double sign : new double[]{1.0, -1.0}) {
            place(new TriacModel(0, 0, 0, false));
            assertEquals(0.0, current(12.0 * sign, 0.0, 20), 1e-4);
            current(12.0 * sign, 5.0 * sign, 20);
            assertEquals(0.0114, current(12.0 * sign, 0.0, 20), 2e-4);
        }
    }

    /** A diac blocks 20 V; 40 V breaks it over and it conducts through its 500 ohm: 39.38 V / 1.5 kohm. */
    @Test
    public void diacBreaksOver() {
        for (double volts : new double[]{20.0, 40.0, -40.0}) {
            circuit = new TestCircuit();
            DiacModel diac = circuit.add(new DiacModel(0, 0, 0, false));
            circuit.ground(0, -64);
            circuit.add(new ResistorModel(0, 160, 0, false));
            circuit.wire(0, 96, 0, 64);
            circuit.drive(0, 224, volts);
            assertNull(circuit.run(20).stopError);
            assertEquals(Math.abs(volts) > 30 ? 0.02625 : 0.0, Math.abs(diac.getValue()), 2e-4);
        }
    }
}
