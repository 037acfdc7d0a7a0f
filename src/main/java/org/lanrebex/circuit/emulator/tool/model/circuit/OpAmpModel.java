/*
 * Models a three-terminal amplifier for the matrix solver, with terminals 0 and 1 as inputs and
 * terminal 2 as output. The output current is an extra unknown whose solver row sits after all
 * node rows, at an offset kept in the output terminal's rank. init links the output node to that
 * row, and prepare restamps the row on each call, either as a gain equation or as a near-constant
 * rail value.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.AmplifierGain;
import attribute.LabelAttribute;
import attribute.MaxOutVoltage;
import attribute.MinOutVoltage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import app.resource.ComponentModel;
import app.display.CircuitModelFactory;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import geometry.Point2;
import scope.Attribute;

public class OpAmpModel extends BaseCircuitModel {
    public double maxOut;
    public double minOut;
    public double gain;
    public double lastInputDiff;

    public OpAmpModel(int i, int i2, int i3, boolean z) {
        super(i, i2, i3, z);
        this.maxOut = 15.0d;
        this.minOut = -15.0d;
        this.gain = 100000.0d;
    }

    @Override
    public final int getOutputCount() {
        return 1;
    }

    @Override
    public final double getVoltageAt(Point2 node) {
        return this.terminals[2].position.equals(node) ? getValue() : 0.0d;
    }

    @Override
    public final void setTerminalDirection(int i, int i2) {
        // Only the second argument is used; it becomes the offset that init and prepare add to the
        // node count to find this element's row.
        this.terminals[2].rank = i2;
    }

    @Override
    public final boolean isFmInput(int i) {
        return i == 2;
    }

    @Override
    public final Map<String, String> getProperties() {
        return new HashMap<String, String>() {
            {
                put("max_out", String.valueOf(OpAmpModel.this.maxOut));
                put("min_out", String.valueOf(OpAmpModel.this.minOut));
                put("gain", String.valueOf(OpAmpModel.this.gain));
            }
        };
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.OP_AMP;
    }

    /** The type whose name the info text shows. */
    public final ComponentType getDisplayName() {
        return getComponentType();
    }

    @Override
    public final double getElectricValue() {
        // Output voltage minus the voltage on terminal 1, the input that enters the output
        // equation with a positive sign.
        return getVoltage2(2) - getVoltage2(1);
    }

    @Override
    public void layoutTerminals(int x1, int y1) {
        // Inputs sit 64 left of the anchor, 32 above and below; the output is 96 to the right, and
        // every other method treats index 2 as the output.
        this.terminals[0] = new Terminal(x1 - 64, y1 - 32);
        this.terminals[1] = new Terminal(x1 - 64, y1 + 32);
        this.terminals[2] = new Terminal(x1 + 96, y1);
    }

    @Override
    public final double getValue() {
        return -this.terminals[2].current;
    }

    @Override
    public void prepare() {
        // Input difference V1 − V0: terminal 1 raises the output and terminal 0 lowers it.
        double voltage2 = getVoltage2(1) - getVoltage2(0);
        // Forces another solver pass when the difference moved by more than 0.1 since the last
        // call, or the output overshoots a limit by more than 0.1, e.g. 15.2 with maxOut 15.
        if (Math.abs(this.lastInputDiff - voltage2) > 0.1d || getVoltage2(2) > this.maxOut + 0.1d || getVoltage2(2) < this.minOut - 0.1d) {
            this.solver.markNotConverged();
        }
        int size = this.solver.getNodes().size() + this.terminals[2].rank;
        double slope = 1.0E-4d;
        double target = 0.0d;
        // Saturated output; leaving a rail while the input keeps its sign happens only on a 1-in-4 draw
        if (voltage2 >= this.maxOut / this.gain && (this.lastInputDiff >= 0.0d || Math.abs(CircuitModelFactory.random.nextInt()) % 4 == 1)) {
            // Saturated row: V2 = target + 1e-4·(V1 − V0). With maxOut 15 and gain 100000 the
            // threshold is 1.5e-4 and target is 15 − 1.5e-9, so the output stays pinned near 15.
            target = this.maxOut - ((this.maxOut * 1.0E-4d) / this.gain);
        } else if (voltage2 <= this.minOut / this.gain && (this.lastInputDiff <= 0.0d || Math.abs(CircuitModelFactory.random.nextInt()) % 4 == 1)) {
            target = this.minOut - ((this.minOut * 1.0E-4d) / this.gain);
        } else {
            // Linear row: V2 = gain·(V1 − V0), so a difference of 1e-5 with gain 100000 gives 1.
            slope = this.gain;
        }
        // Together the three stamps write slope·V0 − slope·V1 + V2 = target into the row.
        this.solver.stampMatrix(slope, size, getNode(0));
        this.solver.stampMatrix(-slope, size, getNode(1));
        this.solver.stampMatrix(1.0d, size, getNode(2));
        this.solver.stampRightSide(size, target);
        // Stored only after stamping, so the next call's convergence test and rail choice compare
        // against this call's difference.
        this.lastInputDiff = voltage2;
    }

    @Override
    public final ComponentModel copy() {
        ComponentModel copy = super.copy();
        OpAmpModel opAmpModel = (OpAmpModel) copy;
        opAmpModel.maxOut = this.maxOut;
        opAmpModel.minOut = this.minOut;
        opAmpModel.gain = this.gain;
        return copy;
    }

    @Override
    public final double getMeasurement(Attribute attribute) {
        switch (attribute) {
            case VOLTAGE:
                // Output voltage clamped to the limits, so 15.3 with limits ±15 reads 15; if
                // minOut exceeds maxOut, the result is minOut.
                return Math.max(Math.min(getVoltage2(2), this.maxOut), this.minOut);
            case CURRENT:
                return getValue();
            default:
                return 0.0d;
        }
    }

    @Override
    public int getTerminalCount() {
        return 3;
    }

    @Override
    public final void init() {
        // Marks the extra row and puts a coefficient of 1 in the output node's equation at the
        // extra unknown's column; prepare fills in the row itself.
        int size = this.solver.getNodes().size() + this.terminals[2].rank;
        this.solver.markNodeDirty(size);
        this.solver.stampMatrix(1.0d, getNode(2), size);
    }

    @Override
    public final boolean canConnect(int i, int i2) {
        return false;
    }

    @Override
    public final double getPower() {
        double voltage2 = getVoltage2(2);
        return getValue() * voltage2;
    }

    @Override
    public final void applyAttribute(LabelAttribute labelAttribute) {
        if (labelAttribute instanceof AmplifierGain) {
            this.gain = labelAttribute.value;
        } else if (labelAttribute instanceof MaxOutVoltage) {
            this.maxOut = labelAttribute.value;
        } else if (labelAttribute instanceof MinOutVoltage) {
            this.minOut = labelAttribute.value;
        }
        super.applyAttribute(labelAttribute);
    }

    @Override
    public final boolean isBulb() {
        return true;
    }

    @Override
    public List<LabelAttribute> getAttributes() {
        List<LabelAttribute> attributes = super.getAttributes();
        AmplifierGain amplifierGain = new AmplifierGain();
        amplifierGain.value = this.gain;
        MaxOutVoltage maxOutVoltage = new MaxOutVoltage();
        maxOutVoltage.value = this.maxOut;
        MinOutVoltage minOutVoltage = new MinOutVoltage();
        minOutVoltage.value = this.minOut;
        attributes.add(amplifierGain);
        attributes.add(maxOutVoltage);
        attributes.add(minOutVoltage);
        return attributes;
    }

    public OpAmpModel(ModelJson modelJson) {
        super(modelJson);
        // Reads the keys that getProperties writes; text that is not a number makes parseDouble
        // throw NumberFormatException.
        this.maxOut = Double.parseDouble(modelJson.getAdditionalData().get("max_out"));
        this.minOut = Double.parseDouble(modelJson.getAdditionalData().get("min_out"));
        this.gain = Double.parseDouble(modelJson.getAdditionalData().get("gain"));
    }
}
