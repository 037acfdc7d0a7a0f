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

/** A motor, a bulb, a buzzer and a fuse straight across a source. */
@RunWith(RobolectricTestRunner.class)
public class LoadsTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    static TestCircuit circuit;

    /** The load across a source of the given voltage: terminal (0, 64) driven, (0, -64) grounded. */
    static <T extends ComponentModel> T across(T load, double volts) {
        circuit = new TestCircuit();
        circuit.add(load);
        circuit.drive(0, 64, volts);
        circuit.ground(0, -64);
        return load;
    }

    /**
     * A 6 V motor (200 rpm and 70 mA free running, 1.6 A stall) starts at its stall current and
     * runs up to 200 rpm at 70 mA (mechanical time constant about 5 ms).
     */
    @Test
    public void motorRunsUpToItsFreeSpeed() {
        DCMotorModel motor = across(new DCMotorModel(0, 0, 0, false), 6.0);
        assertNull(circuit.run(400).stopError);
        assertTrue(Math.abs(motor.getValue()) > 1.0);
        circuit.run(20000);
        assertEquals(0.07, Math.abs(motor.getValue()), 1e-3);
        assertEquals(200 * 2 * Math.PI / 60, Math.abs(motor.angularVelocity), 0.05);
    }

    /**
     * A cold 230 V 60 W bulb (100 ohm) takes 2.3 A at first; its filament heats until it settles
     * at 2900 K (300 K + 2600 K at rated power), where it takes its rated 60 W.
     */
    @Test
    public void bulbWarmsUpToItsRating() {
        BulbModel bulb = across(new BulbModel(0, 0, 0, false), 230.0);
        circuit.engine.timeStep = 1e-3;
        assertNull(circuit.run(1).stopError);
        assertEquals(2.3, Math.abs(bulb.getValue()), 1e-9);
        circuit.run(5000);
        assertEquals(60.0, Math.abs(bulb.power), 0.2);
        assertEquals(2900.0, bulb.temperature, 10.0);
    }

    /** A 5 V buzzer sounds at 5 V, not at 3 V nor the wrong way round. */
    @Test
    public void buzzerSoundsAtItsVoltage() {
        for (double volts : new double[]{5.0, 3.0, -5.0}) {
            BuzzerModel buzzer = across(new BuzzerModel(0, 0, 0, false), volts);
            assertNull(circuit.run(2).stopError);
            assertEquals(volts == 5.0, buzzer.alarmOn);
            assertEquals(volts / 47, buzzer.getValue(), 1e-9);
        }
    }

    /** An intact 1 A fuse (0.063 ohm) passes 0.5 A to a 10 ohm load from 5 V less its own drop. */
    @Test
    public void fusePassesItsRatedCurrent() {
        FuseModel fuse = circuit(new FuseModel(0, 0, 0, false));
        assertEquals(5.0 / 10.063, Math.abs(fuse.getValue()), 1e-6);
    }

    static FuseModel circuit(FuseModel fuse) {
        circuit = new TestCircuit();
        circuit.add(fuse);
        circuit.drive(0, -64, 5.0);
        circuit.add(new ResistorModel(0, 192, 0, false)).r = 10;
        circuit.wire(0, 64, 0, 128);
        circuit.ground(0, 256);
        assertNull(circuit.run(5).stopError);
        return fuse;
    }
}
