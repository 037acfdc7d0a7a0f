package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solver.engine.TestCircuit;

/** MOSFETs (threshold 1.5 V, k = 0.02 A/V^2) and a triode (mu 93, kg1 680) with resistive loads. */
@RunWith(RobolectricTestRunner.class)
public class MosfetTriodeTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    static TestCircuit circuit;

    /** Gate driven, source (terminal 1) grounded, terminal 2 through 100 ohm from the supply: terminal 2's voltage. */
    static double nChannel(double gate, double supply) {
        TestCircuit circuit = new TestCircuit();
        MosfetModel mosfet = circuit.add(new MosfetModel(0, 0, 0, false));
        circuit.drive(-32, 0, gate);
        circuit.ground(32, -32);
        circuit.add(new ResistorModel(32, 128, 0, false)).r = 100;
        circuit.wire(32, 32, 32, 64);
        circuit.drive(32, 192, supply);
        assertNull(circuit.run(50).stopError);
        return mosfet.getVoltage2(2);
    }

    @Test
    public void mosfetsConductInSaturation() {
        // N: gate 2.5 V, 1 V over threshold: 10 mA, so the drain sits 1 V under the 10 V supply
        assertEquals(9.0, nChannel(2.5, 10.0), 1e-3);
        // below threshold it is off
        assertEquals(10.0, nChannel(1.0, 10.0), 1e-3);
        // P: source (terminal 2) at 10 V, gate at 7.5 V: 10 mA through 100 ohm from terminal 1 to ground
        TestCircuit circuit = new TestCircuit();
        PMosfetModel mosfet = circuit.add(new PMosfetModel(0, 0, 0, false));
        circuit.drive(-32, 0, 7.5);
        circuit.drive(32, 32, 10.0);
        circuit.add(new ResistorModel(32, -128, 0, false)).r = 100;
        circuit.wire(32, -32, 32, -64);
        circuit.ground(32, -192);
        assertNull(circuit.run(50).stopError);
        assertEquals(1.0, mosfet.getVoltage2(1), 1e-3);
    }

    /** Grid at -1 V, plate through 100 kohm from 250 V: (Vp / 93 - 1)^1.5 / 680 = 0.90 mA at Vp = 160.02 V. */
    @Test
    public void triodeAmplifiesFromItsGrid() {
        TestCircuit circuit = new TestCircuit();
        TriodeModel triode = circuit.add(new TriodeModel(0, 0, 0, false));
        circuit.ground(-32, -64);
        circuit.drive(-64, 0, -1.0);
        ResistorModel plate = circuit.add(new ResistorModel(0, 160, 0, false));
        plate.r = 100000;
        circuit.wire(0, 96, 0, 64);
        circuit.drive(0, 224, 250.0);
        assertNull(circuit.run(200).stopError);
        assertEquals(160.02, triode.getVoltage2(0), 0.05);
    }

    /** Grid at -1 V, plate through 1 Mohm from 250 V: (Vp / 93 - 1)^1.5 / 680 = 0.138 mA at Vp = 112.187 V. */
    @Test
    public void triodeSettlesOnAHighPlateLoad() {
        TestCircuit circuit = new TestCircuit();
        TriodeModel triode = circuit.add(new TriodeModel(0, 0, 0, false));
        circuit.ground(-32, -64);
        circuit.drive(-64, 0, -1.0);
        circuit.add(new ResistorModel(0, 160, 0, false)).r = 1e6;
        circuit.wire(0, 96, 0, 64);
        circuit.drive(0, 224, 250.0);
        assertNull(circuit.run(200).stopError);
        assertEquals(112.187, triode.getVoltage2(0), 0.01);
    }
}
