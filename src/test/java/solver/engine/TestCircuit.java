package solver.engine;

import java.util.ArrayList;

import org.junit.rules.ExternalResource;

import app.resource.ComponentEditor;
import app.resource.ComponentKind;
import app.resource.ComponentModel;
import app.scene.SceneRenderer;
import attribute.LabelAttribute;
import geometry.FloatVector;
import org.lanrebex.circuit.emulator.tool.launcher.EditorUnderTest;
import org.lanrebex.circuit.emulator.tool.model.circuit.DcVoltageModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.GroundModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;
import solver.element.CircuitNode;

/**
 * Places models and wires on the board as the editor does, and runs them in the editor that
 * {@link Editor} opens: its frame analyses the circuit (CircuitScreen.render) and runs the engine.
 */
public final class TestCircuit {
    /** Opens the editor (a new circuit, as the workspace opens it) that a test's circuits run in, and closes it after the test. */
    public static final class Editor extends ExternalResource {
        @Override
        protected void before() {
            open = new EditorUnderTest(null, true);
        }

        @Override
        protected void after() {
            open.close();
        }
    }

    private static EditorUnderTest open;

    public final ArrayList<ComponentModel> models = new ArrayList<>();
    public final EditorUnderTest editor;
    public final SceneRenderer simulation;
    public final SolverEngine engine;
    private int sources;

    public TestCircuit() {
        editor = open;
        simulation = editor.getGame().simulation;
        engine = simulation.engine;
    }

    /** The model joins the circuit with the editor's resolvers, as SceneRenderer.attachModels gives them. */
    public <T extends ComponentModel> T add(T model) {
        model.setDisplay(simulation.sensorResolver);
        model.setResourceResolver(simulation.resourceResolver);
        models.add(model);
        return model;
    }

    public void wire(int x1, int y1, int x2, int y2) {
        add(new WireModel(new CircuitNode(x1, y1), new CircuitNode(x2, y2), 0));
    }

    public void ground(int x, int y) {
        add(new GroundModel(x, y - 32, 0, false));
    }

    /** A DC source of the given voltage from ground to the point, placed off to the side. */
    public DcVoltageModel drive(int x, int y, double volts) {
        int sx = -2000 - 200 * sources++;
        DcVoltageModel source = add(new DcVoltageModel(sx, 0, 0, false));
        source.maxVoltage = volts;
        ground(sx, -64);
        wire(sx, 64, x, y);
        return source;
    }

    /** Sets a property of a model as its edit dialog does. */
    public static <T extends ComponentModel> T set(T model, LabelAttribute attribute, double value) {
        attribute.value = value;
        model.applyAttribute(attribute);
        return model;
    }

    /** A sensor source whose every kind reads the given values (the device's sensors on a phone). */
    public static ComponentEditor readings(float... values) {
        return new ComponentEditor() {
            public void apply(ComponentKind kind) {
            }

            public FloatVector createEdit(ComponentKind kind) {
                return new FloatVector(1000f, values);
            }

            public void revert(ComponentKind kind) {
            }

            public boolean canRemove(ComponentKind kind) {
                return true;
            }

            public boolean canInsert(ComponentKind kind) {
                return true;
            }
        };
    }

    /** Runs the given steps one frame each and returns the largest magnitude the reading took. */
    public double peak(int steps, java.util.function.DoubleSupplier reading) {
        double peak = 0.0;
        for (int i = 0; i < steps; i++) {
            run(1);
            peak = Math.max(peak, Math.abs(reading.getAsDouble()));
        }
        return peak;
    }

    /**
     * One running frame of the editor at a simulation speed of the given steps. The first makes the
     * circuit the editor's and starts it at time 0 (as the editor's reset does), to be analysed.
     */
    public SolverEngine run(int steps) {
        if (engine.models != models) {
            engine.setModels(models);
            simulation.reset();
        }
        simulation.running = true;
        engine.simulationSpeed = steps;
        simulation.accumulator = 0f;
        editor.getScreen().render(0.016f);
        return engine;
    }
}
