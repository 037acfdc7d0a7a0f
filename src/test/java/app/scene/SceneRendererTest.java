package app.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import app.resource.ComponentEditor;
import app.resource.ResourceResolver;
import attribute.Capacitor;
import org.lanrebex.circuit.emulator.tool.model.circuit.CapacitorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.DcVoltageModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.GroundModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.ResistorModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;
import scope.ScopeSettings;
import solver.element.CircuitNode;

/** The editor's circuit: the drawer's settings reach the engine, a frame runs the simulation, reset restarts it. */
public class SceneRendererTest {

    @SuppressWarnings("unchecked")
    static <T> T nothing(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> null);
    }

    /** 5 V charging 10 uF through 1 kohm; 100 steps of 10 us per frame: 1 ms, 5 (1 - e^-0.1) V. */
    @Test
    public void framesRunTheSettingsStepsAndResetStartsAgain() {
        DcVoltageModel source = new DcVoltageModel(0, 0, 0, false);
        ResistorModel resistor = new ResistorModel(0, 192, 0, false);
        CapacitorModel capacitor = new CapacitorModel(0, 384, 0, false);
        Capacitor value = new Capacitor();
        value.value = 10e-6;
        capacitor.applyAttribute(value);
        ArrayList<Object> models = new ArrayList<>(Arrays.asList(source, new GroundModel(0, -96, 0, false),
                resistor, capacitor, new GroundModel(0, 416, 0, false),
                new WireModel(new CircuitNode(0, 64), new CircuitNode(0, 128), 0),
                new WireModel(new CircuitNode(0, 256), new CircuitNode(0, 320), 0)));
        ScopeSettings settings = new ScopeSettings();
        settings.threshold = 1e-5;
        settings.index = 100;
        settings.length = 50;

        SceneRenderer circuit = new SceneRenderer(models, settings, nothing(ResourceResolver.class), nothing(ComponentEditor.class));
        assertTrue(circuit.engine.running);
        assertEquals(7, circuit.getModels().size());

        circuit.engine.runCircuit();
        assertFalse(circuit.engine.isStopped());
        assertEquals(1e-3, circuit.engine.getTime(), 1e-12);
        assertEquals(5.0 * (1 - Math.exp(-0.1)), Math.abs(capacitor.getElectricValue()), 0.01);

        circuit.reset();
        assertEquals(0.0, circuit.engine.getTime(), 0.0);
        circuit.engine.runCircuit();
        assertEquals(1e-3, circuit.engine.getTime(), 1e-12);
    }
}
