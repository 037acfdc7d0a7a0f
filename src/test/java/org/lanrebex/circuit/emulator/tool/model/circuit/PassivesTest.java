package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static solver.engine.TestCircuit.set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import attribute.Inductor;
import attribute.NtcTemperature;
import attribute.RatioComponent;
import attribute.ResistorAt50C;
import solver.engine.TestCircuit;

/** Potentiometer, transformer, inductor, crystal, memristor, NTC and varistor in circuits worked out by hand. */
@RunWith(RobolectricTestRunner.class)
public class PassivesTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    /** 10 V across a 1 kohm potentiometer at ratio 0.1: 100 ohm above the wiper, 900 ohm below it. */
    @Test
    public void potentiometerDividesAtItsRatio() {
        TestCircuit circuit = new TestCircuit();
        PotModel pot = circuit.add(new PotModel(0, 0, 0, false));
        circuit.drive(-64, 32, 10.0);
        circuit.ground(64, 32);
        assertNull(circuit.run(5).stopError);
        assertEquals(9.0, pot.getVoltage2(2), 1e-3);
        assertEquals(0.01, Math.abs(pot.terminals[0].current), 1e-6);
    }

    /** A 1:2 transformer fed 5 V at 50 Hz gives a 10 V peak across a 1 kohm load; a center tap halves a 1:1 secondary. */
    @Test
    public void transformerStepsUpByItsRatio() {
        TestCircuit circuit = new TestCircuit();
        TransformerModel transformer = set(circuit.add(new TransformerModel(0, 0, 0, false)), new RatioComponent(), 2.0);
        AcVoltageModel source = circuit.add(new AcVoltageModel(-300, 0, 0, false));
        source.frequency = 50.0;
        circuit.ground(-300, -64);
        circuit.wire(-300, 64, -64, -64);
        circuit.ground(-64, 64);
        circuit.add(new ResistorModel(64, 0, 0, false));
        circuit.ground(64, 64);
        double peak = circuit.peak(4000, () -> transformer.getVoltage2(1));
        assertNull(circuit.engine.stopError);
        assertEquals(10.0, peak, 0.1);

        // a 1:1 center-tapped one: 2.5 V peak on each half of its secondary
        circuit = new TestCircuit();
        CenterTappedTransformerModel tapped = circuit.add(new CenterTappedTransformerModel(0, 0, 0, false));
        source = circuit.add(new AcVoltageModel(-300, 0, 0, false));
        source.frequency = 50.0;
        circuit.ground(-300, -64);
        circuit.wire(-300, 64, -64, 64);
        circuit.ground(-64, -64);
        circuit.add(new ResistorModel(128, 32, 0, false));
        circuit.wire(64, 64, 128, 96);
        circuit.wire(64, 0, 128, -32);
        circuit.add(new ResistorModel(192, -32, 0, false));
        circuit.wire(64, 0, 192, 32);
        circuit.wire(64, -64, 192, -96);
        circuit.ground(64, 0);
        double upper = circuit.peak(4000, () -> tapped.getVoltage2(2) - tapped.getVoltage2(3));
        assertEquals(2.5, upper, 0.05);
        assertEquals(tapped.getVoltage2(3) - tapped.getVoltage2(4), tapped.getVoltage2(2) - tapped.getVoltage2(3), 0.05);
    }

    /** 5 V into 1 H through 100 ohm: after one time constant (10 ms) the current is 63 % of 50 mA. */
    @Test
    public void inductorCurrentRises() {
        TestCircuit circuit = new TestCircuit();
        InductorModel inductor = set(circuit.add(new InductorModel(0, 0, 0, false)), new Inductor(), 1.0);
        circuit.add(new ResistorModel(0, 192, 0, false)).r = 100;
        circuit.wire(0, 64, 0, 128);
        circuit.drive(0, 256, 5.0);
        circuit.ground(0, -64);
        assertNull(circuit.run(2000).stopError);
        assertEquals(0.05 * (1 - Math.exp(-1)), Math.abs(inductor.getValue()), 2e-4);
    }

    /**
     * A crystal in series with 10 kohm at 100 kHz passes current through its 28.7 pF electrode
     * capacitance (55.4 kohm) and blocks DC: 0.887 V peak across the resistor.
     */
    @Test
    public void crystalPassesThroughItsCapacitance() {
        TestCircuit circuit = new TestCircuit();
        circuit.engine.timeStep = 1e-8;
        circuit.add(new CrystalModel(0, 0, 0, false));
        AcVoltageModel source = circuit.add(new AcVoltageModel(-300, 0, 0, false));
        source.frequency = 1e5;
        circuit.ground(-300, -64);
        circuit.wire(-300, 64, 0, -64);
        ResistorModel load = circuit.add(new ResistorModel(0, 192, 0, false));
        load.r = 10000;
        circuit.wire(0, 64, 0, 128);
        circuit.ground(0, 256);
        double peak = circuit.peak(3000, () -> load.getElectricValue());
        assertNull(circuit.engine.stopError);
        assertEquals(0.887, peak, 0.02);
    }

    /** A memristor driven forward settles at its on resistance (1 kohm), driven back at its off resistance (100 kohm). */
    @Test
    public void memristorSwitchesBetweenItsResistances() {
        for (double volts : new double[]{5.0, -5.0}) {
            TestCircuit circuit = new TestCircuit();
            MemristorModel memristor = circuit.add(new MemristorModel(0, 0, 0, false));
            circuit.drive(0, -64, volts);
            circuit.ground(0, 64);
            assertNull(circuit.run(100).stopError);
            assertEquals(volts > 0 ? 5e-3 : 5e-5, Math.abs(memristor.getValue()), 1e-7);
        }
    }

    /** An NTC of 10 kohm at 25 C and 3605 ohm at 50 C, set to 50 C, takes 5 V / 3605 ohm. */
    @Test
    public void ntcFollowsItsTemperature() {
        TestCircuit circuit = new TestCircuit();
        NtcThermistorModel ntc = set(circuit.add(new NtcThermistorModel(0, 0, 0, false)), new NtcTemperature(), 50.0);
        circuit.drive(0, 64, 5.0);
        circuit.ground(0, -64);
        assertNull(circuit.run(2).stopError);
        assertEquals(5.0 / 3605, Math.abs(ntc.getValue()), 1e-8);
    }

    /** An NTC whose 50 C resistance is edited to 5 kohm, set to 50 C, takes 5 V / 5 kohm. */
    @Test
    public void ntcFollowsItsEditedResistance() {
        TestCircuit circuit = new TestCircuit();
        NtcThermistorModel ntc = set(circuit.add(new NtcThermistorModel(0, 0, 0, false)), new ResistorAt50C(), 5000.0);
        set(ntc, new NtcTemperature(), 50.0);
        circuit.drive(0, 64, 5.0);
        circuit.ground(0, -64);
        assertNull(circuit.run(2).stopError);
        assertEquals(5.0 / 5000, Math.abs(ntc.getValue()), 1e-8);
    }

    /**
     * A 120 V RMS varistor (1 mA at 198 V, I ~ V^12) fed 300 V through 10 kohm clamps at 232.2 V,
     * where 6.78 mA drops the other 67.8 V; at 100 V it takes next to nothing.
     */
    @Test
    public void varistorClamps() {
        for (double volts : new double[]{300.0, 100.0}) {
            TestCircuit circuit = new TestCircuit();
            VaristorModel varistor = circuit.add(new VaristorModel(0, 0, 0, false));
            circuit.add(new ResistorModel(0, 192, 0, false)).r = 10000;
            circuit.wire(0, 64, 0, 128);
            circuit.drive(0, 256, volts);
            circuit.ground(0, -64);
            assertNull(circuit.run(200).stopError);
            assertEquals(volts > 200 ? 232.23 : 100.0, Math.abs(varistor.getElectricValue()), 0.05);
        }
    }

    /**
     * A 20 kohm photoresistor under a 300 lux reading (the light sensor's three slots average 100)
     * drops to 20 kohm x 100 / 100^2 = 200 ohm once it has read the light: 25 mA from 5 V.
     */
    @Test
    public void photoresistorFollowsTheLight() {
        TestCircuit circuit = new TestCircuit();
        PhotoResistorModel photoresistor = circuit.add(new PhotoResistorModel(0, 0, 0, false));
        photoresistor.setDisplay(TestCircuit.readings(300f, 0f, 0f));
        circuit.drive(0, 64, 5.0);
        circuit.ground(0, -64);
        assertNull(circuit.run(1).stopError);
        assertEquals(5.0 / 100000, Math.abs(photoresistor.getValue()), 1e-9);
        circuit.run(2);
        assertEquals(5.0 / 200, Math.abs(photoresistor.getValue()), 1e-9);
    }
}
