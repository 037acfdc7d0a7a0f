/*
 * Abstract base for voltage sources that keeps the waveform settings and feeds the solver a value
 * from the subclass's getVoltage. init stamps a variable voltage source once between node 0 and
 * node 1, and prepare then only updates its value on each step, using terminal 0's rank as the
 * source index both times. The settings are written by getProperties and read back by the JSON
 * constructor under the same keys. Edits arrive through applyAttribute, which turns a phase in
 * degrees into radians and a duty cycle in percent into a fraction.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.AmplitudeProperty;
import attribute.BiasVoltage;
import attribute.DutyCycle;
import attribute.FrequencyComponent;
import attribute.LabelAttribute;
import attribute.PhaseOffset;

import solver.engine.SimulationEngine;

import solver.element.WaveType;

import java.util.HashMap;
import java.util.Map;

import app.resource.ComponentModel;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public abstract class VoltageModel extends BaseCircuitModel {
    /**
     * Defaults are 40 for frequency, 5 for maxVoltage and a duty cycle of 0.5; bias and phaseShift
     * start at 0, with phaseShift kept in radians.
     */
    public double frequency = 40.0;
    public double maxVoltage = 5.0f;
    public double bias;
    public double phaseShift;
    public double dutyCycle = 0.5f;

    public VoltageModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public abstract WaveType getSourceKind();

    /**
     * Value handed to the solver on each prepare call.
     */
    public abstract double getVoltage();

    @Override
    public final void reset() {
        // Passes node 0 and value 0.0 to setAllCurrents.
        this.setAllCurrents(0, 0.0);
    }

    @Override
    public final int getOutputCount() {
        return 1;
    }

    @Override
    public final Map<String, String> getProperties() {
        // The anonymous HashMap fills itself in its instance initializer; these keys must match
        // the ones the JSON constructor reads, and phase_shift is written in radians.
        return new HashMap<String, String>() {
            {
                this.put("waveform", getSourceKind().name());
                this.put("frequency", String.valueOf(frequency));
                this.put("max_voltage", String.valueOf(maxVoltage));
                this.put("bias", String.valueOf(bias));
                this.put("phase_shift", String.valueOf(phaseShift));
                this.put("duty_cycle", String.valueOf(dutyCycle));
            }
        };
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.VOLTAGE;
    }

    @Override
    public final double getElectricValue() {
        // Voltage at terminal 1 minus voltage at terminal 0.
        return this.getVoltage2(1) - this.getVoltage2(0);
    }

    @Override
    public void prepare() {
        SimulationEngine solver = this.solver;
        this.getNode(0);
        this.getNode(1);
        // The source index must be the same one init used when stamping, or the update lands on
        // another source.
        solver.updateVoltageSource(this.terminals[0].rank, this.getVoltage());
    }

    @Override
    public final ComponentModel copy() {
        // super.copy builds the new instance, and the cast needs it to be a VoltageModel; only the
        // waveform fields are copied here.
        VoltageModel model = (VoltageModel) super.copy();
        model.maxVoltage = this.maxVoltage;
        model.frequency = this.frequency;
        model.bias = this.bias;
        model.phaseShift = this.phaseShift;
        model.dutyCycle = this.dutyCycle;
        return model;
    }

    @Override
    public void init() {
        this.solver.stampVariableVoltageSource(this.getNode(0), this.getNode(1), this.terminals[0].rank);
    }

    @Override
    public final LabelAttribute resolve(LabelAttribute attribute) {
        if (attribute instanceof AmplitudeProperty) {
            // Only the amplitude is filled in; any other attribute is returned unchanged.
            attribute.value = this.maxVoltage;
        }

        return attribute;
    }

    @Override
    public final double getPower() {
        // Flips the sign of the base power for a source.
        return -super.getPower();
    }

    @Override
    public final void applyAttribute(LabelAttribute label) {
        if (label instanceof AmplitudeProperty) {
            this.maxVoltage = label.value;
        } else if (label instanceof FrequencyComponent) {
            this.frequency = label.value;
        } else if (label instanceof BiasVoltage) {
            this.bias = label.value;
        } else if (label instanceof PhaseOffset) {
            // Degrees to radians, so 90 becomes about 1.5708.
            this.phaseShift = Math.toRadians(label.value);
        } else if (label instanceof DutyCycle) {
            // Percent to fraction, so 25 becomes 0.25.
            this.dutyCycle = label.value / 100.0;
        }

        // The base class still receives every label after the local fields are set.
        super.applyAttribute(label);
    }

    public VoltageModel(ModelJson json) {
        super(json);
        // A missing key yields null, and Double.parseDouble then throws, so all five keys must be
        // present.
        this.frequency = Double.parseDouble((String) json.getAdditionalData().get("frequency"));
        this.maxVoltage = Double.parseDouble((String) json.getAdditionalData().get("max_voltage"));
        this.bias = Double.parseDouble((String) json.getAdditionalData().get("bias"));
        this.phaseShift = Double.parseDouble((String) json.getAdditionalData().get("phase_shift"));
        this.dutyCycle = Double.parseDouble((String) json.getAdditionalData().get("duty_cycle"));
    }
}
