package app.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.scope.scale.EditConfig;
import attribute.BitSetting;
import attribute.EditableLabelAttribute;
import attribute.LabelAttribute;
import kotlin.Pair;
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.SequenceGeneratorModel;
import solver.engine.TestCircuit;

/**
 * A resistor's resistance as the editor's knob edits it: read from the model with its unit, placed in
 * its range, turned to another value, applied, and the running divider follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentPropertyTest {
    @Rule
    public final TestCircuit.Editor editor = new TestCircuit.Editor();

    @Test
    public void knobValueChangesTheRunningCircuit() {
        TestCircuit circuit = new TestCircuit();
        ResistorModel top = circuit.add(new ResistorModel(0, 192, 0, false));
        ResistorModel bottom = circuit.add(new ResistorModel(0, 384, 0, false));
        circuit.ground(0, 448);
        circuit.wire(0, 256, 0, 320);
        circuit.drive(0, 128, 9.0);
        assertNull(circuit.run(1).stopError);
        assertEquals(4.5, Math.abs(bottom.getElectricValue()), 1e-6);

        LabelAttribute resistance = null;
        for (LabelAttribute attribute : bottom.getAttributes()) {
            if (attribute instanceof EditableLabelAttribute) {
                resistance = bottom.resolve(attribute);
            }
        }
        assertEquals(1000.0, resistance.value, 0.0);
        assertEquals("Ω", resistance.unit);

        // the knob: 1 kΩ is a full turn of the 100 Ω..1 kΩ range; half a turn on is halfway up the next one
        EditConfig knob = ComponentEditFactory.rangeFor(resistance);
        Pair<Integer, Double> position = knob.evaluator.lookup(resistance.value);
        assertEquals(1.0, position.getSecond(), 1e-9);
        assertEquals(resistance.value, knob.evaluator.scaleValue(position.getFirst(), position.getSecond()), 1e-9);
        resistance.value = knob.evaluator.scaleValue(position.getFirst() + 1, 0.5);
        assertEquals(5500.0, resistance.value, 0.0);

        // LauncherViewModel.updateAttribute: the model applies it and the engine analyses again
        bottom.applyAttribute(resistance);
        circuit.engine.needsAnalyze = true;
        circuit.run(1);
        assertEquals(9.0 * 5500 / 6500, Math.abs(bottom.getElectricValue()), 1e-6);
        assertEquals(5500.0, bottom.resolve(new EditableLabelAttribute()).value, 0.0);
    }

    @Test
    public void sequenceGeneratorBitEntriesNameTheirBits() {
        List<String> labels = new ArrayList<>();
        for (LabelAttribute attribute : new SequenceGeneratorModel(0, 192, 0, false).getAttributes()) {
            if (attribute instanceof BitSetting) {
                labels.add(ComponentEditFactory.editResourceFor(attribute).getText(RuntimeEnvironment.getApplication()));
            }
        }
        assertEquals(Arrays.asList("Set bit 0", "Set bit 1", "Set bit 2", "Set bit 3",
                "Set bit 4", "Set bit 5", "Set bit 6", "Set bit 7"), labels);
    }
}
