/*
 * Models a capacitor as a companion element stamped between the model's two nodes. init stamps the
 * companion once. On each step, prepare injects the companion's history as a current source,
 * updateState passes computeVoltage of the electric value to setAllCurrents, and postStep
 * recomputes history. Capacitance and maxTimeStep round-trip through CapacitorParams and the JSON
 * additional data under matching keys.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.Capacitor;
import attribute.LabelAttribute;

import solver.element.CapacitorElement;

import solver.engine.SimulationEngine;

import app.resource.ComponentModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class CapacitorModel extends BaseCircuitModel {
    /**
     * Holds capacitance, conductance, voltage, history and maxTimeStep, which every simulation
     * method here reads or writes.
     */
    public final CapacitorElement companion = new CapacitorElement();

    @Override
    public ComponentType getComponentType() {
        return ComponentType.CAPACITOR;
    }

    @Override
    public Map<String, String> getProperties() {
        return new CapacitorParams(this);
    }

    @Override
    public final void init() {
        SimulationEngine solver = this.solver;
        int node0 = this.getNode(0);
        int node1 = this.getNode(1);
        this.companion.stamp(solver, node0, node1);
    }

    @Override
    public final void reset() {
        super.reset();
        CapacitorElement companion = this.companion;
        companion.companionConductance = 0.0;
        companion.voltage = 0.0;
        // Conductance, voltage and history go to zero, but maxTimeStep returns to 0.001 rather
        // than zero.
        companion.maxTimeStep = 0.001;
        companion.history = 0.0;
    }

    @Override
    public final void updateState() {
        this.setAllCurrents(0, this.companion.computeVoltage(this.getElectricValue()));
    }

    @Override
    public final void prepare() {
        SimulationEngine solver = this.solver;
        int node0 = this.getNode(0);
        int node1 = this.getNode(1);
        CapacitorElement companion = this.companion;
        solver.stampCurrentSource(companion.history, node0, node1);
    }

    @Override
    public final void postStep() {
        CapacitorElement companion = this.companion;
        // For example, maxTimeStep 0.001, conductance 0.5 and voltage 2 give history -0.002 - 2 =
        // -2.002, which the next prepare stamps.
        companion.history = -companion.maxTimeStep / companion.companionConductance - companion.voltage;
    }

    @Override
    public ComponentModel copy() {
        CapacitorModel m = (CapacitorModel)super.copy();
        // Only capacitance is carried onto the copy's companion.
        m.companion.capacitance = this.companion.capacitance;
        return m;
    }

    @Override
    public List<LabelAttribute> getAttributes() {
        List<LabelAttribute> list = super.getAttributes();
        LabelAttribute label = new Capacitor();
        label.value = this.companion.capacitance;
        ((ArrayList<LabelAttribute>) list).add(label);
        return list;
    }

    @Override
    public void applyAttribute(LabelAttribute label) {
        if (label instanceof Capacitor) {
            double value = label.value;
            this.companion.capacitance = value;
        }

        super.applyAttribute(label);
    }

    @Override
    public final LabelAttribute resolve(LabelAttribute label) {
        if (label instanceof Capacitor) {
            // Other label kinds come back unchanged.
            label.value = this.companion.capacitance;
        }

        return label;
    }

    @Override
    public final void setVoltage(int node, double voltage) {
        super.setVoltage(node, voltage);
        double timeStep = this.getElectricValue();
        // Runs after the base update, so maxTimeStep follows the current electric value.
        this.companion.maxTimeStep = timeStep;
    }

    public CapacitorModel(int x, int y, int rotation, boolean isReversed) {
        // A rotation of 0 becomes 180, and any other rotation passes through unchanged.
        super(x, y, rotation == 0 ? 180 : rotation, isReversed);
    }

    public CapacitorModel(ModelJson modelJson) {
        super(modelJson);
        // Throws if either key is missing or not a parseable number.
        this.companion.capacitance = Double.parseDouble((String)modelJson.getAdditionalData().get("capacitance"));
        this.companion.maxTimeStep = Double.parseDouble((String)modelJson.getAdditionalData().get("voltage_diff"));
    }
}
