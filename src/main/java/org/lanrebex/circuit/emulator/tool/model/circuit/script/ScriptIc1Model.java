package org.lanrebex.circuit.emulator.tool.model.circuit.script;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal.Side;

import kotlin.Metadata;

import solver.element.CircuitNode;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/script/ScriptIc1Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/script/ScriptIcModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class ScriptIc1Model extends ScriptIcModel {
    @Override
    public final int getInputCount2() {
        return 1;
    }

    @Override
    public final int getOutputCount2() {
        return 1;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        this.terminals = new CircuitNode[3];
        this.terminals[0] = new Terminal(x - 96, y, Side.W, "IN0");
        Terminal out0 = new Terminal(x + 96, y, Side.E, "OUT0");
        out0.output = true;
        this.terminals[1] = out0;
        this.terminals[2] = new CircuitNode(x, y, false, true);
        super.layoutTerminals(x, y);
    }

    @Override
    public final String getDefaultScript() {
        return "function setupTerminals() {\n    out0.setLowVoltage(0.0);\n    out0.setHighVoltage(3.3);\n}\n\nfunction driveOutput() {\n    out0.setState(in0.getVoltage() > 2.5);\n}\n\nsetupTerminals();\ndriveOutput();";
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.SCRIPT_IC_1;
    }

    public ScriptIc1Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public ScriptIc1Model(ModelJson json) {
        super(json);
    }
}
