package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.LabelAttribute;

import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(mv = {1, 9, 0}, k = 1, d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006¢\u0006\u0004\b\b\u0010\t¨\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/OpAmpRailModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/OpAmpModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"})
public final class OpAmpRailModel extends OpAmpModel {
    public OpAmpRailModel(int i, int i2, int i3, boolean z) {
        super(i, i2, i3, z);
        this.maxOut = 0.0d;
        this.minOut = 0.0d;
    }

    public OpAmpRailModel(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.OP_AMP_RAIL;
    }

    @Override
    public final void layoutTerminals(int x1, int y1) {
        this.terminals[0] = new Terminal(x1 - 64, y1 - 32);
        this.terminals[1] = new Terminal(x1 - 64, y1 + 32);
        this.terminals[2] = new Terminal(x1 + 96, y1);
        this.terminals[3] = new Terminal(x1 + 32, y1 + 64);
        this.terminals[4] = new Terminal(x1 + 32, y1 - 64);
    }

    // The output limits follow the supply rails on terminals 3 and 4
    @Override
    public final void prepare() {
        this.maxOut = getVoltage2(3);
        this.minOut = getVoltage2(4);
        super.prepare();
    }

    @Override
    public final int getTerminalCount() {
        return 5;
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        List<LabelAttribute> subList = super.getAttributes().subList(0, 2);
        return subList;
    }
}
