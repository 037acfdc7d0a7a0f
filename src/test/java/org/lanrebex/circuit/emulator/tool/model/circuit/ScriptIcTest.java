package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import attribute.ScriptComponent;
import org.lanrebex.circuit.emulator.tool.model.circuit.script.ScriptIc1Model;
import solver.engine.CircuitErrors;
import solver.engine.SolverEngine;
import solver.engine.TestCircuit;

/** A one-input script IC runs its JavaScript each step and drives its output pin from it. */
@RunWith(RobolectricTestRunner.class)
public class ScriptIcTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    static TestCircuit circuit(String script, double input) {
        TestCircuit circuit = new TestCircuit();
        ScriptIc1Model ic = circuit.add(new ScriptIc1Model(0, 0, 0, false));
        if (script != null) ic.applyAttribute(new ScriptComponent(script, 1));
        circuit.drive(-96, 0, input);
        circuit.add(new ResistorModel(300, 64, 0, false));
        circuit.wire(96, 0, 300, 0);
        circuit.ground(300, 128);
        return circuit;
    }

    static double output(TestCircuit circuit) {
        return ((ScriptIc1Model) circuit.models.get(0)).getVoltage2(1);
    }

    @Test
    public void defaultScriptComparesItsInput() {
        TestCircuit high = circuit(null, 5.0);
        assertNull(high.run(5).stopError);
        assertEquals(3.3, output(high), 1e-3);
        TestCircuit low = circuit(null, 1.0);
        low.run(5);
        assertEquals(0.0, output(low), 1e-3);
    }

    @Test
    public void userScriptDrivesTheVoltage() {
        TestCircuit circuit = circuit("out0.forceVoltage(in0.getVoltage() * 2)", 1.6);
        assertNull(circuit.run(160).stopError);
        assertNull(circuit.run(160).stopError);
        assertEquals(3.2, output(circuit), 1e-3);
    }

    @Test
    public void scriptErrorStopsTheSimulation() {
        TestCircuit circuit = circuit("out0.noSuchMethod(", 1.0);
        SolverEngine engine = circuit.run(5);
        assertNotNull(engine.stopError);
        assertEquals(CircuitErrors.CircuitError.SCRIPT_ENGINE, engine.stopError);
    }
}
