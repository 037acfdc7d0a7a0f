package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import attribute.MathMax;
import attribute.MathRms;
import solver.engine.TestCircuit;

/** Voltmeter, ammeter, ohmmeter and probe readings, plain and as statistics over their last 500 samples. */
@RunWith(RobolectricTestRunner.class)
public class MetersTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    /** 5 V through an ammeter into 1 kohm and 2 kohm: 1.667 mA, and 3.333 V across the 2 kohm. */
    @Test
    public void voltmeterAndAmmeterOnADivider() {
        TestCircuit circuit = new TestCircuit();
        AmmeterModel ammeter = circuit.add(new AmmeterModel(0, 0, 0, false));
        circuit.drive(0, -64, 5.0);
        circuit.add(new ResistorModel(0, 192, 0, false));
        circuit.wire(0, 64, 0, 128);
        circuit.add(new ResistorModel(0, 448, 0, false)).r = 2000;
        circuit.wire(0, 256, 0, 384);
        circuit.ground(0, 512);
        // the voltmeter's + lead (terminal 1) on the divider's middle
        VoltmeterModel voltmeter = circuit.add(new VoltmeterModel(200, 448, 0, false));
        circuit.wire(0, 384, 200, 512);
        circuit.wire(0, 512, 200, 384);
        assertNull(circuit.run(2).stopError);
        assertEquals(5.0 / 3000, Math.abs(ammeter.getValue()), 1e-9);
        assertEquals(10.0 / 3, voltmeter.getReading(), 1e-9);
    }

    /** The ohmmeter drives 10 nA through 10 kohm and reads 10 kohm back. */
    @Test
    public void ohmmeterReadsTheResistance() {
        TestCircuit circuit = new TestCircuit();
        OhmMeterModel ohmmeter = circuit.add(new OhmMeterModel(0, 0, 0, false));
        circuit.add(new ResistorModel(200, 0, 0, false)).r = 10000;
        circuit.wire(0, -64, 200, -64);
        circuit.wire(0, 64, 200, 64);
        assertNull(circuit.run(3).stopError);
        assertEquals(10000.0, ohmmeter.resistance, 1e-3);
    }

    /** Over one 2.5 ms period of a 5 V 400 Hz source: RMS 5 / sqrt 2 across it, a 5 V maximum at its output. */
    @Test
    public void statisticsOverAPeriod() {
        TestCircuit circuit = new TestCircuit();
        AcVoltageModel source = circuit.add(new AcVoltageModel(0, 0, 0, false));
        source.frequency = 400;
        circuit.ground(0, -64);
        VoltmeterModel voltmeter = circuit.add(new VoltmeterModel(200, 0, 0, false));
        voltmeter.applyAttribute(new MathRms());
        circuit.wire(0, -64, 200, -64);
        circuit.wire(0, 64, 200, 64);
        ProbeModel probe = circuit.add(new ProbeModel(0, 128, 0, false));
        probe.applyAttribute(new MathMax());
        assertNull(circuit.run(1000).stopError);
        assertEquals(5.0 / Math.sqrt(2), voltmeter.getReading(), 0.01);
        assertEquals(5.0, probe.getMeasuredValue(), 1e-6);
    }
}
