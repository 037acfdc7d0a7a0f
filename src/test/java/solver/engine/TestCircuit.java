package solver.engine;

import java.util.ArrayList;
import java.util.List;

import app.resource.ComponentModel;
import attribute.LabelAttribute;
import org.lanrebex.circuit.emulator.tool.model.circuit.DcVoltageModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.GroundModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;
import solver.element.CircuitNode;

/** Places models and wires on the board as the editor does, and runs them in a SolverEngine. */
public final class TestCircuit {
    public final List<ComponentModel> models = new ArrayList<>();
    public final SolverEngine engine = new SolverEngine();
    private int sources;

    public <T extends ComponentModel> T add(T model) {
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

    /** Runs the given steps one at a time and returns the largest magnitude the reading took. */
    public double peak(int steps, java.util.function.DoubleSupplier reading) {
        double peak = 0.0;
        run(0);
        for (int i = 0; i < steps; i++) {
            engine.runSteps(1);
            peak = Math.max(peak, Math.abs(reading.getAsDouble()));
        }
        return peak;
    }

    public SolverEngine run(int steps) {
        engine.setModels(models);
        engine.running = true;
        engine.runSteps(steps);
        return engine;
    }
}
