/*
 * Models a two-winding coupled inductor for the circuit solver, with the primary winding between
 * terminals 0 and 2 and the secondary between 1 and 3. init turns inductance, ratio and coupling
 * into a 2x2 conductance matrix scaled by half the time step and stamps it once. Each step,
 * prepare stamps the two history currents, updateState computes the winding currents from the new
 * voltages, and postStep folds those currents back into the history terms for the next prepare.
 * The coefficients array and the two history fields are the state shared by these calls, so init
 * has to run before the others.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.CoefficientComponent;
import attribute.Inductor;
import attribute.LabelAttribute;
import attribute.RatioComponent;

import scope.Attribute;

import solver.element.CircuitNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import app.resource.ComponentModel;

import geometry.Point2;

public class TransformerModel extends BaseCircuitModel {

    /**
     * Primary winding inductance; init derives the secondary inductance from it as inductance
     * times ratio squared.
     */
    public double inductance;
    public double ratio;
    public double polarity;
    public double couplingCoefficient;
    /**
     * History currents that prepare stamps as current sources; postStep recomputes them after each
     * step as conductance times the winding voltages plus the winding current.
     */
    public double primaryFlux, secondaryFlux;
    /**
     * Entries of the 2x2 winding conductance matrix in row order: [0] primary self term, [1] and
     * [2] the equal mutual terms, [3] secondary self term; init fills them.
     */
    public double[] coefficients;

    /**
     * Defaults are inductance 4, ratio 1 and coupling 0.999; coupling stays below 1 because init
     * divides by da - db*db, which is zero at exactly 1.
     */
    public TransformerModel(int x, int y, int deg, boolean flip) {
        super(x, y, deg, flip);
        coefficients = new double[4];
        inductance = 4;
        ratio = 1;
        polarity = 1;
        couplingCoefficient = 0.999;
    }

    public TransformerModel(ModelJson json) {
        super(json);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.TRANSFORMER;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        // Terminals sit on the corners of a 128-unit square: 0 and 2 on the left form the primary
        // winding, and 1 and 3 on the right form the secondary.
        terminals[0] = new CircuitNode(x - 64, y - 64);
        terminals[1] = new CircuitNode(x + 64, y - 64);
        terminals[2] = new CircuitNode(x - 64, y + 64);
        terminals[3] = new CircuitNode(x + 64, y + 64);
    }

    @Override
    public final double getVoltageAt(Point2 point) {
        // Returns the stored winding current, negated at the top terminals 0 and 1 and unchanged
        // at the bottom terminals 2 and 3; a point that matches no terminal yields 0.
        if (point.equals(terminals[0].position)) {
            return -terminals[0].current;
        } else if (point.equals(terminals[1].position)) {
            return -terminals[1].current;
        } else if (point.equals(terminals[2].position)) {
            return terminals[2].current;
        } else if (point.equals(terminals[3].position)) {
            return terminals[3].current;
        }
        return 0;
    }

    @Override
    public final Map<String, String> getProperties() {
        // Double-brace initialisation builds an anonymous HashMap subclass whose values are the
        // String.valueOf forms of the fields.
        return new HashMap<>() {{
            put("inductance", String.valueOf(inductance));
            put("ratio", String.valueOf(ratio));
            put("polarity", String.valueOf(polarity));
            put("coupling_coefficient", String.valueOf(couplingCoefficient));
        }};
    }

    @Override
    public final void prepare() {
        // Injects the history currents from the previous postStep across each winding; init
        // flagged these nodes' right side as changing, so the solver rebuilds it every step.
        solver.stampCurrentSource(primaryFlux, getNode(0), getNode(2));
        solver.stampCurrentSource(secondaryFlux, getNode(1), getNode(3));
    }

    @Override
    public final void init() {
        // conductance matrix of the coupled winding pair, scaled by half the time step
        double da1 = inductance * ratio * ratio;
        // With the defaults (inductance 4, ratio 1, coupling 0.999), da1 = 4, da = 16 and db =
        // 3.996, so da - db*db = 0.031984, dd is about 31.27, and coefficients[0] comes to about
        // 62.5 times the time step.
        double da = inductance * da1;
        double db = Math.sqrt(inductance * da1) * couplingCoefficient;
        double dd = 1 / (da - db * db);
        double dts = solver.getTimeStep() / 2;
        // Multiplies the inverse of the inductance matrix (primary inductance, secondary da1,
        // mutual db) by half the time step, giving the trapezoidal companion conductances; the two
        // off-diagonal entries are kept equal.
        coefficients[0] = da1 * dd * dts;
        coefficients[2] = coefficients[1] = -db * dd * dts;
        coefficients[3] = inductance * dd * dts;
        // Self conductances go across each winding, and the mutual terms are voltage-controlled
        // current sources, so the current in one winding follows the other winding's voltage.
        solver.stampConductance(coefficients[0], getNode(0), getNode(2));
        solver.stampVCCurrentSource(getNode(0), getNode(2), getNode(1), getNode(3), coefficients[1]);
        solver.stampVCCurrentSource(getNode(1), getNode(3), getNode(0), getNode(2), coefficients[2]);
        solver.stampConductance(coefficients[3], getNode(1), getNode(3));
        // The history current sources change every step, so the right-side entries of all four
        // nodes are flagged for rebuilding.
        solver.markRightSideChanging(getNode(0));
        solver.markRightSideChanging(getNode(1));
        solver.markRightSideChanging(getNode(2));
        solver.markRightSideChanging(getNode(3));
    }

    @Override
    public final void updateState() {
        double v0 = getTerminalVoltage(0) - getTerminalVoltage(2);
        double v1 = getTerminalVoltage(1) - getTerminalVoltage(3);
        // Terminal current fields hold the winding currents: conductance times the present winding
        // voltages plus the history term kept by postStep.
        terminals[0].current = coefficients[0] * v0 + coefficients[1] * v1 + primaryFlux;
        // Both ends of a winding carry the same current; getVoltageAt only flips its sign between
        // the top and bottom terminals.
        terminals[2].current = terminals[0].current;
        terminals[1].current = coefficients[2] * v0 + coefficients[3] * v1 + secondaryFlux;
        terminals[3].current = terminals[1].current;
    }

    @Override
    public final void postStep() {
        double v0 = getTerminalVoltage(0) - getTerminalVoltage(2);
        double v1 = getTerminalVoltage(1) - getTerminalVoltage(3);
        // Must run after updateState in the same step: the new history term adds conductance times
        // the present voltages to the just-computed winding current, which is the trapezoidal
        // update for the next prepare.
        primaryFlux = coefficients[0] * v0 + coefficients[1] * v1 + terminals[0].current;
        secondaryFlux = coefficients[2] * v0 + coefficients[3] * v1 + terminals[1].current;
    }

    @Override
    public final double getMeasurement(Attribute attr) {
        // Winding voltages are measured across each winding's two terminals; any other attribute
        // gives 0.
        switch (attr) {
            case VOLTAGE_PRIMARY -> {
                return getTerminalVoltage(0) - getTerminalVoltage(2);
            }
            case VOLTAGE_SECONDARY -> {
                return getTerminalVoltage(1) - getTerminalVoltage(3);
            }
            case CURRENT_PRIMARY -> {
                return terminals[0].current;
            }
            case CURRENT_SECONDARY -> {
                return terminals[1].current;
            }
        }
        return 0;
    }

    @Override
    public final int getTerminalCount() {
        return 4;
    }

    @Override
    public final boolean canConnect(int n1, int n2) {
        // Reports a path only between terminals of the same winding (0 with 2, 1 with 3), because
        // the windings are coupled through the mutual terms rather than by conduction.
        return BaseCircuitModel.matchesPair(n1, n2, 0, 2) || BaseCircuitModel.matchesPair(n1, n2, 1, 3);
    }

    @Override
    public final void applyAttribute(LabelAttribute attr) {
        // Only the field changes here; the conductances in coefficients pick up the new value when
        // init runs again. Any other attribute is left to super.
        if (attr instanceof Inductor) {
            inductance = attr.value;
        } else if (attr instanceof RatioComponent) {
            ratio = attr.value;
        } else if (attr instanceof CoefficientComponent) {
            couplingCoefficient = attr.value;
        }
        super.applyAttribute(attr);
    }

    @Override
    public final ComponentModel copy() {
        // Copies the three attribute-backed settings onto the instance returned by super.copy.
        TransformerModel model = (TransformerModel) super.copy();
        model.inductance = inductance;
        model.ratio = ratio;
        model.couplingCoefficient = couplingCoefficient;
        return model;
    }

    @Override
    public final List<Attribute> getOperands() {
        List<Attribute> operands = new ArrayList<>();
        operands.add(Attribute.VOLTAGE_PRIMARY);
        operands.add(Attribute.VOLTAGE_SECONDARY);
        operands.add(Attribute.CURRENT_PRIMARY);
        operands.add(Attribute.CURRENT_SECONDARY);
        return operands;
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        // Appends inductance, ratio and coupling to the base list in that order, matching the
        // attribute types that applyAttribute accepts.
        List<LabelAttribute> properties = super.getAttributes();
        LabelAttribute induct = new Inductor();
        induct.value = inductance;
        LabelAttribute transformerRatio = new RatioComponent();
        transformerRatio.value = ratio;
        LabelAttribute coefficient = new CoefficientComponent();
        coefficient.value = couplingCoefficient;
        properties.add(induct);
        properties.add(transformerRatio);
        properties.add(coefficient);
        return properties;
    }
}
