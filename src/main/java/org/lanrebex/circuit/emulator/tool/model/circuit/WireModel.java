/*
 * Models a wire between two posts in one of two modes chosen by hasCurrent. When it is false, init
 * stamps nothing, the wire reports itself as an ammeter, its electric value is the voltage at post
 * 0 and its power is zero. When it is true, init stamps a small resistor whose resistance grows
 * with length, and updateState sets the current from voltage divided by that resistance. A wire is
 * built from two existing nodes, which it copies, or from JSON terminals scaled from grid units to
 * drawing units.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.LabelAttribute;
import attribute.ShowCurrentToggle;

import solver.engine.SimulationEngine;

import solver.element.CircuitNode;

import geometry.Point2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.TerminalJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class WireModel extends BaseCircuitModel {
    public boolean hasCurrent;
    public boolean showCurrent;
    public boolean unused;
    /** The analysis found the end whose neighbours give this wire's current. */
    public boolean resolved;

    /** The two ends. */
    public CircuitNode[] getPosts() {
        return this.terminals;
    }

    public static CircuitNode createTerminal(TerminalJson json) {
        float x = json.getPointJson().getX();
        float y = json.getPointJson().getY();
        // Grid units become drawing units and are cut to int, so (1.5, 2) becomes (48, 64).
        Point2 point = new Point2(x, y).scl(32.0F);
        boolean connected = json.getConnected();
        CircuitNode node = new CircuitNode((int) point.x, (int) point.y, connected, false);
        // The node's visibility comes from the terminal's enabled flag.
        node.visible = json.getEnabled();
        return node;
    }

    @Override
    public final boolean isKnown() {
        return false;
    }

    @Override
    public final void updateState() {
        if (this.hasCurrent) {
            // Ohm's law on the stamped resistance: a 320-unit wire has 0.1, so a 0.5 drop gives a
            // current of 5.
            this.setAllCurrents(0, this.getElectricValue() / this.getWireLength());
        }

    }

    @Override
    public final Map<String, String> getProperties() {
        HashMap<String, String> map = new HashMap<>();
        map.put("show_current", String.valueOf(this.showCurrent));
        return map;
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.WIRE;
    }

    @Override
    public final double getElectricValue() {
        // Without current the wire reports the voltage at post 0 instead of the base value.
        return this.hasCurrent ? super.getElectricValue() : this.getVoltage2(0);
    }

    // Grows by 0.01 for every 32 units of wire length
    public final double getWireLength() {
        // Posts at (0,0) and (96,128) are 160 apart, giving 160 / 32 * 0.01 = 0.05; posts at the
        // same point give 0.
        return Math.sqrt(Math.pow(this.terminals[1].position.y - this.terminals[0].position.y, 2.0) + Math.pow(this.terminals[1].position.x - this.terminals[0].position.x, 2.0)) / 32.0 * 0.01;
    }

    @Override
    public final boolean isAmmeter() {
        // Reports itself as an ammeter only when it is not modelled as a resistor.
        return !this.hasCurrent;
    }

    @Override
    public final void init() {
        // Only the resistive mode adds anything to the matrix.
        if (this.hasCurrent) {
            SimulationEngine solver = this.solver;
            int start = this.getNode(0);
            int end = this.getNode(1);
            solver.stampResistor(this.getWireLength(), start, end);
        }

    }

    @Override
    public final double getPower() {
        // A wire without current adds no power.
        return this.hasCurrent ? this.getElectricValue() * this.getValue() : 0.0;
    }

    @Override
    public final void applyAttribute(LabelAttribute label) {
        if (label instanceof ShowCurrentToggle) {
            this.showCurrent = !((ShowCurrentToggle) label).checked;
        }

        // The base class also receives every label.
        super.applyAttribute(label);
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        // Collections.singletonList is immutable, so callers cannot add to this list.
        ShowCurrentToggle toggle = new ShowCurrentToggle();
        toggle.checked = this.showCurrent;
        return Collections.singletonList(toggle);
    }

    public WireModel(ModelJson json) {
        // Terminals 0 and 1 become the two posts, and the ordinal is passed on as the orientation.
        this(createTerminal((TerminalJson) json.getTerminals().get(0)), createTerminal((TerminalJson) json.getTerminals().get(1)), json.getOrdinal());
        // show_current is optional; when it is absent, showCurrent stays false.
        if (json.getAdditionalData().containsKey("show_current")) {
            this.showCurrent = Boolean.parseBoolean((String) json.getAdditionalData().get("show_current"));
        }

    }

    public WireModel(CircuitNode p1, CircuitNode p2, int orientation) {
        // The centre is the integer midpoint of the posts at angle 0, so x values 10 and 15 give
        // 12.
        super(false, ((int) p2.position.x + (int) p1.position.x) / 2, ((int) p2.position.y + (int) p1.position.y) / 2, 0, orientation);
        Point2 start = p1.position;
        // Fresh nodes copy each post's position and pinned flag, so the wire does not hold the
        // nodes it was given.
        this.terminals[0] = new CircuitNode((int) start.x, (int) start.y, p1.pinned, false);
        Point2 end = p2.position;
        this.terminals[1] = new CircuitNode((int) end.x, (int) end.y, p2.pinned, false);
    }
}
