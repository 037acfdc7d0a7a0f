package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static solver.engine.TestCircuit.set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import attribute.Capacitor;
import attribute.Inductor;
import solver.engine.TestCircuit;

/** A 555 astable, a TL431 shunt regulator and a 78xx regulator. */
@RunWith(RobolectricTestRunner.class)
public class TimerRegulatorTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    /** 5 V, RA 1 kohm, RB 10 kohm, 1 uF: high for ln 2 (RA + RB) C = 7.62 ms, low for about ln 2 RB C (7.09 ms). */
    @Test
    public void timerAstablePeriod() {
        TestCircuit circuit = new TestCircuit();
        Ne555Model timer = circuit.add(new Ne555Model(0, 0, 0, false));
        circuit.ground(-32, -160);
        circuit.drive(-32, 160, 5.0);
        circuit.wire(-32, 160, 32, 160);
        // RA from VCC to DISCH, RB from DISCH to THRES, TRIG joined to THRES, C from THRES to ground
        circuit.add(new ResistorModel(-128, 128, 0, false));
        circuit.wire(-128, 192, -32, 192);
        circuit.wire(-32, 192, -32, 160);
        circuit.add(new ResistorModel(-128, 0, 0, false)).r = 10000;
        circuit.wire(-128, 0, -128, -64);
        set(circuit.add(new CapacitorModel(-128, -128, 0, false)), new Capacitor(), 1e-6);
        circuit.ground(-128, -192);

        double[] rises = new double[3];
        double fall = 0;
        int edges = 0;
        boolean high = timer.outputHigh;
        while (edges < 3 && circuit.engine.getTime() < 0.1) {
            circuit.run(1);
            if (timer.outputHigh != high) {
                high = timer.outputHigh;
                if (high) {
                    rises[edges++] = circuit.engine.getTime();
                } else if (edges == 2) {
                    fall = circuit.engine.getTime();
                }
            }
        }
        assertNull(circuit.engine.stopError);
        assertEquals(3, edges);
        // high: charging through RA + RB from 5 V between 5/3 V and 10/3 V
        double charge = Math.log(2) * 11000e-6;
        // low: the discharge switch (10 ohm, 0.0495 V with RA to 5 V) empties C through RB
        double low = 10009.9e-6 * Math.log((10.0 / 3 - 0.0495) / (5.0 / 3 - 0.0495));
        assertEquals(charge + low, rises[2] - rises[1], 5e-5);
        assertEquals(charge, fall - rises[1], 5e-5);
        // the output follows the state from the next step
        circuit.run(1);
        assertEquals(5.0, timer.getVoltage2(2), 0.01);
    }

    /** A 555 held high drives 1 H through 100 ohm; a new analysis mid-run (as a switch toggle asks) keeps the inductor's 63 % of 50 mA. */
    @Test
    public void timerOutputKeepsItsInductorCurrentOnAnalysis() {
        TestCircuit circuit = new TestCircuit();
        circuit.add(new Ne555Model(0, 0, 0, false));
        circuit.ground(-32, -160);
        circuit.drive(-32, 160, 5.0);
        circuit.wire(-32, 160, 32, 160);
        // TRIG grounded: the output stays high
        circuit.ground(-128, 0);
        InductorModel inductor = set(circuit.add(new InductorModel(128, -64, 0, false)), new Inductor(), 1.0);
        circuit.add(new ResistorModel(128, -192, 0, false)).r = 100;
        circuit.ground(128, -256);
        assertNull(circuit.run(2000).stopError);
        circuit.engine.requestAnalyze();
        circuit.run(1);
        assertEquals(0.05 * (1 - Math.exp(-1)), Math.abs(inductor.getValue()), 5e-4);
    }

    /** A TL431 fed from 12 V through 1 kohm, with a 10 k / 10 k divider to its reference, holds 2 x 2.495 V. */
    @Test
    public void tl431HoldsItsDividerVoltage() {
        TestCircuit circuit = new TestCircuit();
        Tl431Model shunt = circuit.add(new Tl431Model(0, 0, 0, false));
        circuit.ground(0, -64);
        circuit.add(new ResistorModel(0, 160, 0, false));
        circuit.wire(0, 96, 0, 64);
        circuit.drive(0, 224, 12.0);
        circuit.add(new ResistorModel(-160, 32, 0, false)).r = 10000;
        circuit.wire(-160, 96, 0, 96);
        circuit.wire(-160, -32, -64, 0);
        circuit.add(new ResistorModel(-160, -96, 0, false)).r = 10000;
        circuit.ground(-160, -160);
        assertNull(circuit.run(50).stopError);
        assertEquals(4.991, shunt.getVoltage2(2), 3e-3);
    }

    /** A 7805 gives 5 V from 12 V; from 6 V it drops out to 6 - 2 V. */
    @Test
    public void regulatorHoldsItsRatingAboveDropout() {
        for (double volts : new double[]{12.0, 6.0}) {
            TestCircuit circuit = new TestCircuit();
            VoltageRegulatorModel regulator = circuit.add(new VoltageRegulatorModel(0, 0, 0, false));
            circuit.drive(-96, 0, volts);
            circuit.ground(0, -64);
            circuit.add(new ResistorModel(96, 64, 0, false)).r = 100;
            circuit.ground(96, 128);
            assertNull(circuit.run(20).stopError);
            assertEquals(volts > 7 ? 5.0 : 4.0, regulator.getVoltage2(2), 1e-6);
        }
    }
}
