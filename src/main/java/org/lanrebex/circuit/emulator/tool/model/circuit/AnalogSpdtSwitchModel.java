package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.NormallyClosedSwitch;
import attribute.LabelAttribute;

import solver.element.CircuitNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import geometry.Point2;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n", d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/AnalogSpdtSwitchModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/AnalogSpstSwitchModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class AnalogSpdtSwitchModel extends AnalogSpstSwitchModel {
    /** The arm is on lead 2 (the 0-2 path closed), as the graphic reads it. */
    public boolean toggled;

    @Override
    public final List<LabelAttribute> getAttributes() {
        // Drops the normally-closed switch attribute inherited from the single-throw model
        Iterable<LabelAttribute> attributes = super.getAttributes();
        List<LabelAttribute> filtered = new ArrayList<>();
        for (LabelAttribute attribute : attributes) {
            if (!(attribute instanceof NormallyClosedSwitch))
                filtered.add(attribute);
        }
        return filtered;
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.ANALOG_SPDT;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        CircuitNode[] nodes;
        (nodes = this.terminals)[0] = new CircuitNode(x - 64, y);
        nodes[1] = new CircuitNode(x + 32, y + 32);
        nodes[2] = new CircuitNode(x + 32, y - 32);
        nodes[3] = new CircuitNode(x - 32, y + 64);
    }

    @Override
    public final void prepare() {
        // Terminal 3 is the control input; a level below 2.5 closes the 0-2 path
        this.closed = getVoltage2(3) < 2.5D;
        if (this.inverted)
            this.closed = !this.closed;
        this.toggled = this.closed;
        if (this.closed) {
            this.solver.stampResistor(this.onResistance, getNode(0), getNode(2));
            this.solver.stampResistor(this.offResistance, getNode(0), getNode(1));
        } else {
            this.solver.stampResistor(this.offResistance, getNode(0), getNode(2));
            this.solver.stampResistor(this.onResistance, getNode(0), getNode(1));
        }
    }

    @Override
    public final int getTerminalCount() {
        return 4;
    }

    @Override
    public final void init() {
        this.solver.markNodeDirty(getNode(0));
        this.solver.markNodeDirty(getNode(1));
        this.solver.markNodeDirty(getNode(2));
    }

    @Override
    public final double getVoltageAt(Point2 terminalPosition) {
        return Objects.equals(terminalPosition, this.terminals[0].position) ? -this.terminals[0].current :
                Objects.equals(terminalPosition, this.terminals[1].position) ? this.terminals[1].current :
                        Objects.equals(terminalPosition, this.terminals[2].position) ? this.terminals[2].current :
                                0.0D;
    }

    @Override
    public final void updateState() {
        if (this.closed) {
            this.terminals[1].current = (getVoltage2(0) - getVoltage2(1)) / this.offResistance;
            this.terminals[2].current = (getVoltage2(0) - getVoltage2(2)) / this.onResistance;
        } else {
            this.terminals[1].current = (getVoltage2(0) - getVoltage2(1)) / this.onResistance;
            this.terminals[2].current = (getVoltage2(0) - getVoltage2(2)) / this.offResistance;
        }
        this.terminals[0].current = this.terminals[1].current + this.terminals[2].current;
    }

    @Override
    public final boolean canConnect(int nodeIndex, int elementIndex) {
        return (nodeIndex != 3 && elementIndex != 3);
    }

    public AnalogSpdtSwitchModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public AnalogSpdtSwitchModel(ModelJson model) {
        super(model);
    }
}
