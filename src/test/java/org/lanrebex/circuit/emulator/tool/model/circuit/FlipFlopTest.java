package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solver.engine.TestCircuit;

/** D, JK and T flip-flops and the 4-bit latch change their outputs only on a rising clock (load) edge. */
@RunWith(RobolectricTestRunner.class)
public class FlipFlopTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    /** A DC source on the model's terminal i, wherever the model placed it. */
    static DcVoltageModel pin(TestCircuit circuit, BaseCircuitModel model, int i, double volts) {
        return circuit.drive((int) model.terminals[i].position.x, (int) model.terminals[i].position.y, volts);
    }

    static void tick(TestCircuit circuit, DcVoltageModel clock) {
        clock.maxVoltage = 5;
        circuit.run(3);
        clock.maxVoltage = 0;
        circuit.run(3);
    }

    @Test
    public void outputsChangeOnTheRisingEdge() {
        TestCircuit circuit = new TestCircuit();
        DFlipFlopModel d = circuit.add(new DFlipFlopModel(0, 0, 0, false));
        JKFlipFlopModel jk = circuit.add(new JKFlipFlopModel(400, 0, 0, false));
        TFlipFlopModel t = circuit.add(new TFlipFlopModel(800, 0, 0, false));
        LatchModel latch = circuit.add(new LatchModel(1200, 0, 0, false));
        DcVoltageModel dIn = pin(circuit, d, 0, 5);
        DcVoltageModel dClock = pin(circuit, d, 3, 0);
        pin(circuit, jk, 0, 5);
        pin(circuit, jk, 2, 5);
        DcVoltageModel jkClock = pin(circuit, jk, 1, 0);
        pin(circuit, t, 0, 5);
        DcVoltageModel tClock = pin(circuit, t, 3, 0);
        double[] word = {5, 0, 5, 5};
        DcVoltageModel[] latchIn = new DcVoltageModel[4];
        for (int i = 0; i < 4; i++) {
            latchIn[i] = pin(circuit, latch, i, word[i]);
        }
        DcVoltageModel load = pin(circuit, latch, 8, 0);
        assertNull(circuit.run(3).stopError);

        // the reset button: each Q low, each Q-bar high
        circuit.engine.restart();
        circuit.run(3);
        assertEquals(5, d.getVoltage2(2), 1e-6);
        assertEquals(5, jk.getVoltage2(4), 1e-6);
        assertEquals(5, t.getVoltage2(2), 1e-6);
        // D high before the edge: Q stays low; after it Q is high and Q-bar low
        assertEquals(0, d.getVoltage2(1), 1e-6);
        tick(circuit, dClock);
        assertEquals(5, d.getVoltage2(1), 1e-6);
        assertEquals(0, d.getVoltage2(2), 1e-6);
        // D falls without a clock edge: Q holds
        dIn.maxVoltage = 0;
        circuit.run(3);
        assertEquals(5, d.getVoltage2(1), 1e-6);

        // J = K = 1 and T = 1 toggle on each edge, Q-bar the complement of Q
        for (int edge = 1; edge <= 3; edge++) {
            tick(circuit, jkClock);
            tick(circuit, tClock);
            double q = edge % 2 == 1 ? 5 : 0;
            assertEquals("JK edge " + edge, q, jk.getVoltage2(3), 1e-6);
            assertEquals("JK edge " + edge, 5 - q, jk.getVoltage2(4), 1e-6);
            assertEquals("T edge " + edge, q, t.getVoltage2(1), 1e-6);
            assertEquals("T edge " + edge, 5 - q, t.getVoltage2(2), 1e-6);
        }

        // the latch takes its inputs on the load edge and keeps them after the inputs change
        tick(circuit, load);
        for (int i = 0; i < 4; i++) {
            latchIn[i].maxVoltage = 5 - word[i];
        }
        circuit.run(3);
        for (int i = 0; i < 4; i++) {
            assertEquals("O" + (i + 1), word[i], latch.getVoltage2(4 + i), 1e-6);
        }
        assertNull(circuit.engine.stopError);
    }
}
