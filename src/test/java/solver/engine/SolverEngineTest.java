package solver.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.resource.ComponentModel;
import attribute.EditableLabelAttribute;
import attribute.LabelAttribute;
import org.lanrebex.circuit.emulator.tool.model.circuit.CapacitorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DcVoltageModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.GroundModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;
import solver.element.CircuitNode;

/** Circuits built from the models as the editor places them, run by the engine. */
public class SolverEngineTest {
    static WireModel wire(int x1, int y1, int x2, int y2) {
        return new WireModel(new CircuitNode(x1, y1), new CircuitNode(x2, y2), 0);
    }

    static SolverEngine run(List<ComponentModel> models, int steps) {
        SolverEngine engine = new SolverEngine();
        engine.setModels(models);
        engine.running = true;
        engine.runSteps(steps);
        return engine;
    }

    /** 5 V over 1 kohm and 2 kohm in series: 3.33 V across the 2 kohm, 1.67 mA through both. */
    @Test
    public void resistorDivider() {
        DcVoltageModel source = new DcVoltageModel(0, 0, 0, false);
        ResistorModel top = new ResistorModel(0, 192, 0, false);
        ResistorModel bottom = new ResistorModel(0, 384, 0, false);
        bottom.applyAttribute(withValue(new EditableLabelAttribute(), 2000));
        List<ComponentModel> models = new ArrayList<>(Arrays.asList(source,
                new GroundModel(0, -96, 0, false), top, bottom, new GroundModel(0, 416, 0, false),
                wire(0, 64, 0, 128), wire(0, 256, 0, 320)));

        SolverEngine engine = run(models, 1);

        assertFalse(engine.isStopped());
        assertEquals(10.0 / 3.0, Math.abs(bottom.getElectricValue()), 1e-6);
        assertEquals(5.0 / 3000.0, Math.abs(top.getValue()), 1e-9);
        assertEquals(5.0 / 3000.0, Math.abs(bottom.getValue()), 1e-9);
    }

    /** 5 V charging 10 uF through 1 kohm: after one time constant (10 ms) the capacitor holds 63 %. */
    @Test
    public void rcCharge() {
        DcVoltageModel source = new DcVoltageModel(0, 0, 0, false);
        ResistorModel resistor = new ResistorModel(0, 192, 0, false);
        CapacitorModel capacitor = new CapacitorModel(0, 384, 0, false);
        capacitor.applyAttribute(withValue(new attribute.Capacitor(), 10e-6));
        List<ComponentModel> models = new ArrayList<>(Arrays.asList(source,
                new GroundModel(0, -96, 0, false), resistor, capacitor, new GroundModel(0, 416, 0, false),
                wire(0, 64, 0, 128), wire(0, 256, 0, 320)));

        SolverEngine engine = run(models, 2000);

        assertFalse(engine.isStopped());
        assertEquals(0.01, engine.getTime(), 1e-9);
        assertEquals(5.0 * (1 - Math.exp(-1)), Math.abs(capacitor.getElectricValue()), 0.01);
    }

    /** A wire across a voltage source is a loop with no resistance: the engine stops with that error. */
    @Test
    public void shortCircuitStops() {
        DcVoltageModel source = new DcVoltageModel(0, 0, 0, false);
        List<ComponentModel> models = new ArrayList<>(Arrays.asList(source,
                new GroundModel(0, -96, 0, false), wire(0, 64, 64, 64), wire(64, 64, 64, -64),
                wire(64, -64, 0, -64)));

        SolverEngine engine = run(models, 10);

        assertTrue(engine.isStopped());
        assertFalse(engine.running);
        assertEquals(CircuitErrors.CircuitError.VOLTAGE_NO_RESISTANCE, engine.stopError);
        assertEquals(source, engine.stopElement);
        assertEquals(0.0, engine.getTime(), 0.0);
    }

    static LabelAttribute withValue(LabelAttribute attribute, double value) {
        attribute.value = value;
        return attribute;
    }
}
