/*
 * Builds small circuits from the editor's models, places them on the board by coordinates and runs
 * them through TestCircuit, which attaches them to the editor that the rule opens. The tests then
 * read node voltages, branch currents, the engine's time or its stop error. Two wire ends join
 * when they share a point, so each chain is laid out on the x = 0 column. The source's terminals
 * are at y = ±64, which TestCircuit.drive also assumes, and each model's centre sits 64 beyond the
 * previous wire's end. One test also switches wire resistance on, saves, and checks that a second
 * editor reopens the same solution.
 */
package solver.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resource.ComponentModel;
import attribute.EditableLabelAttribute;
import attribute.LabelAttribute;
import org.lanrebex.circuit.emulator.tool.launcher.EditorUnderTest;
import org.lanrebex.circuit.emulator.tool.model.circuit.CapacitorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DcVoltageModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.GroundModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;
import solver.element.CircuitNode;
import workspace.WorkspaceItem;

/** Circuits built from the models as the editor places them, run by the engine. */
@RunWith(RobolectricTestRunner.class)
public class SolverEngineTest {
    /**
     * Opens a fresh editor before each test and closes it after. TestCircuit's constructor reads
     * the editor this rule opened, so a TestCircuit must only be built inside a test method.
     */
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    /**
     * Builds a wire between two board points, the same way TestCircuit.wire does.
     */
    static WireModel wire(int x1, int y1, int x2, int y2) {
        return new WireModel(new CircuitNode(x1, y1), new CircuitNode(x2, y2), 0);
    }

    /**
     * Each call builds a new TestCircuit with its own model list. The list differs from
     * engine.models, so the first run installs it and resets the simulation to time 0.
     */
    static SolverEngine run(List<ComponentModel> models, int steps) {
        TestCircuit circuit = new TestCircuit();
        models.forEach(circuit::add);
        return circuit.run(steps);
    }

    /** 5 V over 1 kohm and 2 kohm in series: 3.33 V across the 2 kohm, 1.67 mA through both. */
    @Test
    public void resistorDivider() {
        // The source keeps its default voltage, which the expected values below take as 5 V.
        DcVoltageModel source = new DcVoltageModel(0, 0, 0, false);
        ResistorModel top = new ResistorModel(0, 192, 0, false);
        ResistorModel bottom = new ResistorModel(0, 384, 0, false);
        // Only the bottom resistor is set, through the same attribute its edit dialog applies. The
        // top one keeps its default, which the 5 / 3000 current treats as 1 kohm.
        bottom.applyAttribute(withValue(new EditableLabelAttribute(), 2000));
        // The chain runs from ground (connecting at -64) through the source, a wire from 64 to
        // 128, the top resistor (128..256), a wire from 256 to 320 and the bottom resistor
        // (320..448), to the ground at 416, which connects at 448.
        List<ComponentModel> models = new ArrayList<>(Arrays.asList(source,
                new GroundModel(0, -96, 0, false), top, bottom, new GroundModel(0, 416, 0, false),
                wire(0, 64, 0, 128), wire(0, 256, 0, 320)));

        // A purely resistive DC circuit has no time dependence, so one step already gives the
        // final solution.
        SolverEngine engine = run(models, 1);

        assertNull(engine.stopError);
        // abs is used because the sign depends on which terminal is taken as reference: 5 * 2000 /
        // 3000 = 3.333 V.
        assertEquals(10.0 / 3.0, Math.abs(bottom.getElectricValue()), 1e-6);
        // A series loop carries one current: 5 V / 3000 ohm = 1.667 mA, the same in both
        // resistors.
        assertEquals(5.0 / 3000.0, Math.abs(top.getValue()), 1e-9);
        assertEquals(5.0 / 3000.0, Math.abs(bottom.getValue()), 1e-9);
    }

    /**
     * 7.5 V over 680 ohm and 1.5 kohm joined by four wires: 5.16 V in the middle; the same (less the
     * wires' drop) with the drawer's wire resistance on, and so when saved and reopened.
     */
    @Test
    public void wireResistanceKeepsTheDivider() {
        TestCircuit circuit = new TestCircuit();
        // add returns the model it was given, so a field can be set on the same line.
        circuit.add(new DcVoltageModel(0, 0, 0, false)).maxVoltage = 7.5;
        circuit.add(new ResistorModel(0, 192, 0, false)).r = 680;
        ResistorModel bottom = circuit.add(new ResistorModel(0, 384, 0, false));
        bottom.r = 1500;
        // Places the ground model at (96, 416) so that it connects at (96, 448), where the next
        // two wires meet.
        circuit.ground(96, 448);
        circuit.wire(0, 64, 0, 128);
        circuit.wire(0, 256, 0, 320);
        circuit.wire(0, 448, 96, 448);
        // The fourth wire takes the ground point back to the source's lower terminal, so the
        // source is grounded through a wire rather than directly.
        circuit.wire(96, 448, 0, -64);
        // 7.5 * 1500 / 2180 = 5.161 V; with ideal wires the solver should match this to 1e-9.
        double middle = 7.5 * 1500 / 2180;
        circuit.run(1);
        assertEquals(middle, bottom.getVoltage2(1), 1e-9);

        // Turns wire resistance on through the settings switch, as a user would; the frame that
        // follows is what the engine picks the setting up from.
        circuit.editor.getActivity().getBinding().settingsView.binding.switchG.setChecked(true);
        circuit.editor.frame();
        assertTrue(circuit.engine.wiresResistance);
        assertNull(circuit.engine.stopError);
        double withWires = bottom.getVoltage2(1);
        // Resistive wires take a small share of the 7.5 V, so the middle node drops slightly but
        // by less than 1 mV.
        assertTrue(withWires < middle && withWires > middle - 1e-3);

        // Saves the circuit so the second editor can load it from workspace/circuit, which the
        // factory below points it at.
        circuit.editor.getViewModel().save();
        try (EditorUnderTest again = new EditorUnderTest(files -> {
            File folder = new File(files, "workspace/circuit");
            return new WorkspaceItem(folder.getPath(), folder.getPath() + File.separator + "data", "circuit", "misc", "scopes", "thumbnail", "png", "circuit");
        }, false)) {
            // If the reopened circuit is not already running, the click on the frame container
            // starts it before the frame is analysed.
            if (!again.getScreen().getCircuit().running) {
                again.getActivity().getContentView().frameContainer1.performClick();
            }
            again.frame();
            assertTrue(again.getGame().simulation.engine.wiresResistance);
            assertNull(again.getGame().simulation.engine.stopError);
            // Reopened models are new objects, so the bottom resistor is found by its 1500 ohm
            // value rather than by reference.
            ComponentModel reopened = again.getGame().simulation.getModels().stream()
                    .filter(model -> model instanceof ResistorModel && ((ResistorModel) model).r == 1500).findFirst().get();
            // The same voltage to 1e-9 shows that both the wire setting and the resistor values
            // survived the save.
            assertEquals(withWires, reopened.getVoltage2(1), 1e-9);
        }
    }

    /** 5 V charging 10 uF through 1 kohm: after one time constant (10 ms) the capacitor holds 63 %. */
    @Test
    public void rcCharge() {
        DcVoltageModel source = new DcVoltageModel(0, 0, 0, false);
        ResistorModel resistor = new ResistorModel(0, 192, 0, false);
        CapacitorModel capacitor = new CapacitorModel(0, 384, 0, false);
        // The capacitance is set through the attribute; the resistor's default is taken as 1 kohm,
        // giving a time constant of 1 kohm * 10 uF = 10 ms.
        capacitor.applyAttribute(withValue(new attribute.Capacitor(), 10e-6));
        List<ComponentModel> models = new ArrayList<>(Arrays.asList(source,
                new GroundModel(0, -96, 0, false), resistor, capacitor, new GroundModel(0, 416, 0, false),
                wire(0, 64, 0, 128), wire(0, 256, 0, 320)));

        // 2000 steps reach the asserted 0.01 s, so each step is 0.01 / 2000 = 5 us.
        SolverEngine engine = run(models, 2000);

        assertNull(engine.stopError);
        assertEquals(0.01, engine.getTime(), 1e-9);
        // 5 * (1 - e^-1) = 3.16 V. The 0.01 tolerance leaves room for the error of stepping in
        // discrete time.
        assertEquals(5.0 * (1 - Math.exp(-1)), Math.abs(capacitor.getElectricValue()), 0.01);
    }

    /** A wire across a voltage source is a loop with no resistance: the engine stops with that error. */
    @Test
    public void shortCircuitStops() {
        DcVoltageModel source = new DcVoltageModel(0, 0, 0, false);
        // The three wires run from the source's upper terminal (0, 64) via (64, 64) and (64, -64)
        // back to its lower terminal (0, -64), shorting it.
        List<ComponentModel> models = new ArrayList<>(Arrays.asList(source,
                new GroundModel(0, -96, 0, false), wire(0, 64, 64, 64), wire(64, 64, 64, -64),
                wire(64, -64, 0, -64)));

        SolverEngine engine = run(models, 10);

        // The engine stops by itself instead of producing a solution.
        assertFalse(engine.running);
        assertEquals(CircuitErrors.CircuitError.VOLTAGE_NO_RESISTANCE, engine.stopError);
        assertEquals(source, engine.stopElement);
        // Time stays at 0, so no step completed before the stop.
        assertEquals(0.0, engine.getTime(), 0.0);
    }

    /**
     * Only stores the value and returns the attribute for inline use; unlike TestCircuit.set, it
     * does not apply it to a model, so callers pass the result to applyAttribute.
     */
    static LabelAttribute withValue(LabelAttribute attribute, double value) {
        attribute.value = value;
        return attribute;
    }
}
