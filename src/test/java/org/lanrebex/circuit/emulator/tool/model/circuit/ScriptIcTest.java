package org.lanrebex.circuit.emulator.tool.model.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.resource.ComponentModel;
import app.resource.ComponentView;
import attribute.AmplitudeProperty;
import attribute.ScriptComponent;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.launcher.EditorUnderTest;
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

    /**
     * In the editor as the workspace opens it, the script reaches the placed chip (as the code editor hands it back)
     * before its wires are drawn; the running circuit then doubles the source's 1.6 V. (The ground goes to the
     * source's - end before the resistor does: a loop that only the chip's output ties to ground reads the output
     * plus 1.6 V at the input, and the script's doubling of that runs away until the engine stops.)
     */
    @Test
    public void scriptGivenBeforeTheWires() {
        EditorUnderTest editor = new TestCircuit().editor;
        for (Class<? extends ComponentModel> part : List.of(DcVoltageModel.class, ScriptIc1Model.class, ResistorModel.class, GroundModel.class)) {
            editor.getViewModel().addComponent(part);
            editor.frame();
        }
        ComponentView source = editor.getScreen().getComponents().get(0);
        ComponentView chip = editor.getScreen().getComponents().get(1);
        ComponentView resistor = editor.getScreen().getComponents().get(2);
        ComponentView ground = editor.getScreen().getComponents().get(3);
        editor.tap(source);
        AmplitudeProperty volts = new AmplitudeProperty();
        volts.value = 1.6;
        editor.getViewModel().updateAttribute(volts);
        editor.tap(chip);
        editor.getViewModel().updateAttribute(new ScriptComponent("out0.forceVoltage(in0.getVoltage() * 2);", 0));
        editor.frame();

        wire(editor, chip, 0, source, 1);
        wire(editor, chip, 1, resistor, 0);
        wire(editor, ground, 0, source, 0);
        wire(editor, resistor, 1, source, 0);
        editor.frame();
        ScriptIc1Model model = (ScriptIc1Model) chip.getModel();
        assertNull(editor.getScreen().getCircuit().engine.stopError);
        assertEquals(1.6, model.getVoltage2(0), 1e-3);
        assertEquals(3.2, model.getVoltage2(1), 1e-3);
    }

    /** A drag from a terminal of one part to a terminal of another draws a wire between them. */
    private static void wire(EditorUnderTest editor, ComponentView from, int i, ComponentView to, int j) {
        Point2 start = from.getModel().getTerminalNodes()[i].position;
        Point2 end = to.getModel().getTerminalNodes()[j].position;
        editor.drag(editor.onScreen(start.x, start.y), editor.onScreen(end.x, end.y));
    }
}
