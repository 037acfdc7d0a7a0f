/*
 * Inductor component that delegates its arithmetic to an InductorElement. init stamps the element
 * between the two terminal nodes, prepare adds its history term as a current source, updateState
 * derives the terminal current from the voltage across it, and postStep feeds that voltage back
 * into the element's history. setSolver must hand the engine to the element as well, otherwise
 * prepare stamps nothing. Inductance is exposed as an Inductor label attribute and persisted under
 * "inductance" in the properties map.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.Inductor;
import attribute.LabelAttribute;

import solver.engine.SimulationEngine;

import solver.element.InductorElement;

import app.resource.ComponentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class InductorModel extends BaseCircuitModel {
    public final InductorElement inductorState = new InductorElement();

    public InductorModel(int x1, int y1, int angle, boolean mirror) {
        // An angle of 0 is replaced by 180; every other angle passes through unchanged.
        super(x1, y1, angle == 0 ? 180 : angle, mirror);
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        final List<LabelAttribute> attributes = super.getAttributes();
        final LabelAttribute e = new Inductor();
        e.value = inductorState.inductance;
        ((ArrayList<LabelAttribute>) attributes).add(e);
        return attributes;
    }

    @Override
    public final ComponentModel copy() {
        var model = (InductorModel) super.copy();
        model.inductorState.inductance = this.inductorState.inductance;
        return (ComponentModel) model;
    }

    @Override
    public final void init() {
        int node1 = getNode(0);
        int node2 = getNode(1);
        inductorState.stamp(node1, node2);
    }

    @Override
    public final void prepare() {
        int node1 = getNode(0);
        int node2 = getNode(1);
        SimulationEngine engine = inductorState.engine;
        // The engine is null until setSolver runs; before then no history current is stamped.
        if (engine != null) {
            engine.stampCurrentSource(inductorState.historyTerm, node1, node2);
        }
    }

    @Override
    public final void updateState() {
        Double newCurrent = inductorState.computeCurrent(getElectricValue());
        // A null result from computeCurrent leaves the stored terminal currents unchanged.
        if (newCurrent != null) this.setAllCurrents(0, newCurrent);
    }

    @Override
    public final void postStep() {
        double voltageDiff = getElectricValue();
        inductorState.updateHistory(voltageDiff);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.INDUCTOR;
    }

    @Override
    public final void reset() {
        super.reset();
        // Clearing both the current and the history term restarts the inductor as if it had
        // carried no current.
        inductorState.current = 0.0;
        inductorState.historyTerm = 0.0;
    }

    @Override
    public final void applyAttribute(LabelAttribute componentOperand) {
        if (componentOperand instanceof Inductor) {
            this.inductorState.inductance = componentOperand.value;
        }
        // The superclass still receives every attribute, including an Inductor one, after the
        // inductance is taken from it.
        super.applyAttribute(componentOperand);
    }

    @Override
    public final LabelAttribute resolve(final LabelAttribute componentOperand) {
        if (componentOperand instanceof Inductor) {
            componentOperand.value = inductorState.inductance;
        }
        return componentOperand;
    }

    @Override
    public final void setSolver(final SimulationEngine solver) {
        this.solver = solver;
        inductorState.engine = solver;
    }

    public InductorModel(ModelJson modelJson) {
        super(modelJson);
        // Both keys must hold numbers that Double.parseDouble accepts; start_current is applied as
        // the initial terminal current.
        this.inductorState.inductance = Double.parseDouble(modelJson.getAdditionalData().get("inductance"));
        this.setAllCurrents(0, Double.parseDouble(modelJson.getAdditionalData().get("start_current")));
    }

    @Override
    public final Map<String, String> getProperties() {
        return new HashMap<String, String>() {{
            put("inductance", String.valueOf(inductorState.inductance));
            put("start_current", String.valueOf(terminals[0].voltage));
            put("is_trapezoidal", String.valueOf(true));
        }};
    }
}
