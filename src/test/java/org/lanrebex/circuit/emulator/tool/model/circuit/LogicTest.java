/*
 * Checks an AND gate and one NAND gate of a 7401 chip against their truth tables. Each of the four
 * input pairs gets a fresh circuit, so no state carries over from the previous case. Inputs come
 * from DC sources at 0 or 5 V, and the engine runs 5 steps before the output is read.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.Ic7401Model;
import solver.engine.TestCircuit;

/** Truth tables of a gate and of a 74xx chip, driven by voltage sources. */
@RunWith(RobolectricTestRunner.class)
public class LogicTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    @Test
    public void andGateTruthTable() {
        for (int a = 0; a < 2; a++) {
            for (int b = 0; b < 2; b++) {
                TestCircuit circuit = new TestCircuit();
                AndGateModel gate = circuit.add(new AndGateModel(0, 0, 0, false));
                circuit.drive(-64, -32, 5.0 * a);
                circuit.drive(-64, 32, 5.0 * b);
                assertNull(circuit.run(5).stopError);
                // The expected output is 5 V times a AND b; a = 1, b = 0 gives 0 V.
                assertEquals("A=" + a + " B=" + b, 5.0 * (a & b), gate.getElectricValue(), 1e-6);
            }
        }
    }

    /** 7401 gate 1: inputs 1A (pin index 1) and 1B (2), output 1Y (0); VCC index 13, GND 6. */
    @Test
    public void nand7401TruthTable() {
        for (int a = 0; a < 2; a++) {
            for (int b = 0; b < 2; b++) {
                TestCircuit circuit = new TestCircuit();
                Ic7401Model chip = circuit.add(new Ic7401Model(0, 0, 0, false));
                // The chip gets its 5 V supply and ground here, before its inputs are driven.
                circuit.drive(96, 96, 5.0);
                circuit.ground(-96, -96);
                circuit.drive(-96, 64, 5.0 * a);
                circuit.drive(-96, 32, 5.0 * b);
                assertNull(circuit.run(5).stopError);
                // The expected output is 5 V times NOT (a AND b): only a = b = 1 pulls 1Y to 0 V.
                assertEquals("A=" + a + " B=" + b, 5.0 * (1 - (a & b)), chip.getVoltage2(0), 1e-6);
            }
        }
    }
}
