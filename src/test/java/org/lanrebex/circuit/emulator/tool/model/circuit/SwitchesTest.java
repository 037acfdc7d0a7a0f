package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solver.engine.TestCircuit;

/** Switches toggled as the editor toggles them (then the circuit is analysed again), and a relay pulled in by its coil. */
@RunWith(RobolectricTestRunner.class)
public class SwitchesTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    /** A switch between 5 V and 1 kohm passes 5 mA closed and nothing open. */
    @Test
    public void switchOpensAndCloses() {
        TestCircuit circuit = new TestCircuit();
        SwitchModel toggle = circuit.add(new SwitchModel(0, 0, 0, false));
        toggle.shorted = true;
        circuit.drive(0, -64, 5.0);
        ResistorModel load = circuit.add(new ResistorModel(0, 192, 0, false));
        circuit.wire(0, 64, 0, 128);
        circuit.ground(0, 256);
        assertNull(circuit.run(2).stopError);
        assertEquals(0.005, Math.abs(load.getValue()), 1e-9);
        toggle.shorted = false;
        circuit.engine.needsAnalyze = true;
        circuit.run(2);
        assertEquals(0.0, load.getValue(), 1e-9);
    }

    /** A changeover switch sends 5 V to the 1 kohm load on its first throw, then to the one on its second. */
    @Test
    public void changeoverSwitchPicksAThrow() {
        TestCircuit circuit = new TestCircuit();
        DoubleSwitchModel changeover = circuit.add(new DoubleSwitchModel(0, 0, 0, false));
        circuit.drive(-64, 0, 5.0);
        ResistorModel first = circuit.add(new ResistorModel(32, 96, 0, false));
        circuit.ground(32, 160);
        ResistorModel second = circuit.add(new ResistorModel(32, -96, 0, false));
        circuit.ground(32, -160);
        assertNull(circuit.run(2).stopError);
        assertEquals(5.0, first.getVoltage2(1), 1e-9);
        assertEquals(0.0, second.getVoltage2(0), 1e-9);
        changeover.position2 = 1;
        circuit.engine.needsAnalyze = true;
        circuit.run(2);
        assertEquals(0.0, first.getVoltage2(1), 1e-9);
        assertEquals(5.0, second.getVoltage2(0), 1e-9);
    }

    /** An analog switch (10 ohm on, 1 Gohm off) passes 5 V into 1 kohm while its control is high. */
    @Test
    public void analogSwitchFollowsItsControl() {
        for (double control : new double[]{5.0, 0.0}) {
            TestCircuit circuit = new TestCircuit();
            circuit.add(new AnalogSpstSwitchModel(0, 0, 0, false));
            circuit.drive(-32, 0, control);
            circuit.drive(0, -64, 5.0);
            ResistorModel load = circuit.add(new ResistorModel(0, 192, 0, false));
            circuit.wire(0, 64, 0, 128);
            circuit.ground(0, 256);
            assertNull(circuit.run(5).stopError);
            assertEquals(control > 2.5 ? 5.0 * 1000 / 1010 : 5.0 * 1000 / (1e9 + 1000), load.getVoltage2(1), 1e-6);
        }
    }

    /**
     * The relay's common contact, fed 5 V through 1 kohm, rests on contact 1 (1 kohm to ground: 2.5 V);
     * 5 V on its 20 ohm coil (250 mA, well over the 20 mA pull-in, L/R = 1 ms) moves it to contact 2.
     */
    @Test
    public void relayPullsInOnItsCoilCurrent() {
        TestCircuit circuit = new TestCircuit();
        RelayModel relay = circuit.add(new RelayModel(0, 0, 0, false));
        circuit.add(new ResistorModel(32, 96, 0, false));
        circuit.drive(32, 160, 5.0);
        ResistorModel rest = circuit.add(new ResistorModel(64, -128, 0, false));
        circuit.ground(64, -192);
        ResistorModel work = circuit.add(new ResistorModel(0, -128, 0, false));
        circuit.ground(0, -192);
        DcVoltageModel coil = circuit.drive(-64, -32, 0.0);
        circuit.ground(-64, 32);
        assertNull(circuit.run(10).stopError);
        assertEquals(0, relay.state);
        assertEquals(2.5, rest.getVoltage2(0), 1e-3);
        assertEquals(0.0, work.getVoltage2(0), 1e-3);

        coil.maxVoltage = 5.0;
        circuit.run(2000);
        assertEquals(0.25, Math.abs(relay.terminals[3].current), 1e-3);
        assertEquals(1, relay.state);
        assertEquals(0.0, rest.getVoltage2(0), 1e-3);
        assertEquals(2.5, work.getVoltage2(0), 1e-3);
    }
}
