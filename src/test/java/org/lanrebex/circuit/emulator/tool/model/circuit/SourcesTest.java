package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resource.ComponentModel;
import solver.engine.SolverEngine;
import solver.engine.TestCircuit;

/** Each source drives a 1 kohm load; its output is read at a known time (steps of 5 us). */
@RunWith(RobolectricTestRunner.class)
public class SourcesTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    /** Places the source at the origin with terminal 0 (or its only terminal's return) on ground and the load on its output. */
    static TestCircuit circuit;
    static ResistorModel load;

    static <T extends ComponentModel> T place(T source, double loadResistance) {
        circuit = new TestCircuit();
        circuit.add(source);
        if (source.getTerminalCount() == 2) {
            circuit.ground(0, -64);
        } else {
            circuit.wire(0, -64, 0, 64);
        }
        load = circuit.add(new ResistorModel(0, 192, 0, false));
        load.r = loadResistance;
        circuit.wire(0, 64, 0, 128);
        circuit.ground(0, 256);
        return source;
    }

    /** The load's voltage at time t (the step that solves at t is the last one run). */
    static double at(double t) {
        SolverEngine engine = circuit.run((int) Math.round(t / 5e-6) + 1);
        assertNull(engine.stopError);
        return load.getVoltage2(1);
    }

    static <T extends VoltageModel> T wave(T source) {
        source.frequency = 50.0;
        return place(source, 1000);
    }

    @Test
    public void waveformsAtKnownTimes() {
        // 5 V amplitude, 50 Hz (20 ms period)
        wave(new AcVoltageModel(0, 0, 0, false));
        assertEquals(5.0, at(0.005), 1e-6);
        wave(new SquareVoltageModel(0, 0, 0, false));
        assertEquals(5.0, at(0.005), 1e-9);
        wave(new SquareVoltageModel(0, 0, 0, false));
        assertEquals(-5.0, at(0.015), 1e-9);
        // rising from -5 V to 5 V over the first half period
        wave(new TriangleVoltageModel(0, 0, 0, false));
        assertEquals(2.5, at(0.0075), 1e-3);
        // rising from -5 V to 5 V over the period
        wave(new SawtoothVoltageModel(0, 0, 0, false));
        assertEquals(-2.5, at(0.005), 1e-3);
        // high for the first radian of the period (3.18 ms)
        wave(new PulseVoltageModel(0, 0, 0, false));
        assertEquals(5.0, at(0.002), 1e-9);
        wave(new PulseVoltageModel(0, 0, 0, false));
        assertEquals(0.0, at(0.005), 1e-9);
    }

    @Test
    public void modulatedSources() {
        // 1 kHz carrier at a carrier peak, 50 Hz envelope near its top: 5 * (sin(0.525 pi) + 1) / 2
        place(new AmModel(0, 0, 0, false), 1000);
        assertEquals(4.9923, at(0.00525), 1e-3);
        // 1 kHz +- 500 Hz at 50 Hz: by 10 ms the phase has run 10 + 1000 / (100 pi) = 13.1831 cycles
        place(new FmModel(0, 0, 0, false), 1000);
        assertEquals(5 * Math.sin(2 * Math.PI * 13.1831), at(0.01), 1e-2);
    }

    @Test
    public void currentSourceRailBatteryAndSolarCell() {
        // 10 mA into 1 kohm
        place(new CurrentSourceModel(0, 0, 0, false), 1000);
        assertEquals(10.0, at(0), 1e-6);
        // a 5 V rail
        place(new VoltageRailModel(0, 0, 0, false), 1000);
        assertEquals(5.0, at(0), 1e-9);
        assertEquals(0.005, Math.abs(load.getValue()), 1e-9);
        // the phone's battery (plugged, 80 %, 3.9 V) as a source
        DeviceBatteryModel battery = place(new DeviceBatteryModel(0, 0, 0, false), 1000);
        battery.setDisplay(TestCircuit.readings(1f, 80f, 3.9f, 30f));
        assertEquals(3.9, at(0), 1e-6);
        // 40 V open, 9 A short at 45 degrees: 6.36 A from a 4.44 ohm cell through 1 ohm into 10 ohm
        place(new SolarCellModel(0, 0, 0, false), 10);
        assertEquals(40 * Math.cos(Math.PI / 4) * 10 / (40.0 / 9 + 1 + 10), at(0.001), 1e-3);
    }
}
