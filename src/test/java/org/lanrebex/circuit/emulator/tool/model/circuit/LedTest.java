/*
 * Builds an LED fed from a 5 V source through a series resistor to ground and runs it for 50
 * steps. The two tests differ only in the resistor value. The lower value is expected to stop the
 * engine with a blown-LED error.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solver.engine.CircuitErrors;
import solver.engine.SolverEngine;
import solver.engine.TestCircuit;

/** An LED from 5 V through a series resistor: lit within its rating, blown past it. */
@RunWith(RobolectricTestRunner.class)
public class LedTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    /**
     * Set by run and read by the tests afterwards, so run must be called first.
     */
    static LedModel led;

    static SolverEngine run(double resistance) {
        TestCircuit circuit = new TestCircuit();
        led = circuit.add(new LedModel(0, 0, 0, false));
        circuit.drive(0, -64, 5.0);
        ResistorModel resistor = circuit.add(new ResistorModel(0, 192, 0, false));
        resistor.r = resistance;
        // Joins the LED's lower terminal to the top of the resistor, which spans 128 to 256 and
        // ends on ground.
        circuit.wire(0, 64, 0, 128);
        circuit.ground(0, 256);
        return circuit.run(50);
    }

    @Test
    public void litWithinItsRating() {
        SolverEngine engine = run(330);
        assertNull(engine.stopError);
        double forward = led.getVoltage2(0) - led.getVoltage2(1);
        assertTrue("forward voltage " + forward, forward > 1.5 && forward < 2.6);
        // All of the supply not dropped by the LED falls across 330 ohm; a 2.0 V forward drop
        // gives 9.09 mA. The absolute value drops the sign that the current's direction gives.
        assertEquals((5.0 - forward) / 330, Math.abs(led.getValue()), 1e-4);
    }

    @Test
    public void blowsPastItsMaximumCurrent() {
        SolverEngine engine = run(10);
        // At 10 ohm the engine is expected to stop with a blown-LED error.
        assertNotNull(engine.stopError);
        assertEquals(CircuitErrors.CircuitError.BLOWN_LED, engine.stopError);
    }
}
