package org.lanrebex.circuit.emulator.tool.model.circuit.script;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal.Side;

import kotlin.Metadata;

import solver.element.CircuitNode;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/script/ScriptIc2Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/script/ScriptIcModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class ScriptIc2Model extends ScriptIcModel {
    @Override
    public final int getInputCount2() {
        return 2;
    }

    @Override
    public final int getOutputCount2() {
        return 2;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        this.terminals = new CircuitNode[6];
        this.terminals[0] = new Terminal(x - 96, y + 32, Side.W, "IN0");
        this.terminals[1] = new Terminal(x - 96, y - 32, Side.W, "IN1");
        Terminal out0 = new Terminal(x + 96, y + 32, Side.E, "OUT0");
        out0.output = true;
        this.terminals[2] = out0;
        Terminal out1 = new Terminal(x + 96, y - 32, Side.E, "OUT1");
        out1.output = true;
        this.terminals[3] = out1;
        this.terminals[4] = new CircuitNode(x, y, false, true);
        this.terminals[5] = new CircuitNode(x + 32, y + 32, false, true);
        super.layoutTerminals(x, y);
    }

    @Override
    public final String getDefaultScript() {
        return "function setupTerminals() {\n    out0.setLowVoltage(0.0);\n    out0.setHighVoltage(3.3);\n    out1.setLowVoltage(0.0);\n    out1.setHighVoltage(3.3);\n}\n\nfunction driveOutputs() {\n    out0.setState(in0.getVoltage() > 2.5);\n    out1.setState(in1.getVoltage() > 2.5);\n}\n\nsetupTerminals();\ndriveOutputs();";
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.SCRIPT_IC_2;
    }

    public ScriptIc2Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public ScriptIc2Model(ModelJson json) {
        super(json);
    }
}
