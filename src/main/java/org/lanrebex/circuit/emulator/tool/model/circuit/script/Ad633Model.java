package org.lanrebex.circuit.emulator.tool.model.circuit.script;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal.Side;

import kotlin.Metadata;

import solver.element.CircuitNode;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/script/Ad633Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/script/ScriptIcModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class Ad633Model extends ScriptIcModel {
    @Override
    public final int getInputCount2() {
        return 5;
    }

    @Override
    public final int getOutputCount2() {
        return 1;
    }

    @Override
    public final boolean isSaveScript() {
        return false;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        this.terminals = new CircuitNode[7];
        this.terminals[0] = new Terminal(x - 96, y + 64, Side.W, "X1");
        this.terminals[1] = new Terminal(x - 96, y + 32, Side.W, "X2");
        this.terminals[2] = new Terminal(x - 96, y, Side.W, "Y1");
        this.terminals[3] = new Terminal(x - 96, y - 32, Side.W, "Y2");
        this.terminals[4] = new Terminal(x - 96, y - 64, Side.W, "Z");
        Terminal out = new Terminal(x + 96, y, Side.E, "W");
        out.output = true;
        this.terminals[5] = out;
        this.terminals[6] = new CircuitNode(x, y, false, true);
        super.layoutTerminals(x, y);
    }

    @Override
    public final String getDefaultScript() {
        return "function readInputs() {\n    vX1 = in0.getVoltage();\n    vX2 = in1.getVoltage();\n    vY1 = in2.getVoltage();\n    vY2 = in3.getVoltage();\n    vZ = in4.getVoltage();\n    vW = ((vX1 - vX2) * (vY1 - vY2) / 10) + vZ;\n}\n\nreadInputs();\nout0.forceVoltage(vW);";
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.AD633;
    }

    public Ad633Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ad633Model(ModelJson json) {
        super(json);
    }
}
