package org.lanrebex.circuit.emulator.tool.model.circuit.script;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal.Side;

import kotlin.Metadata;

import solver.element.CircuitNode;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/script/ScriptIc4Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/script/ScriptIcModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class ScriptIc4Model extends ScriptIcModel {
    @Override
    public final int getInputCount2() {
        return 4;
    }

    @Override
    public final int getOutputCount2() {
        return 4;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        this.terminals = new CircuitNode[12];
        this.terminals[0] = new Terminal(x - 96, y + 32, Side.W, "IN0");
        this.terminals[1] = new Terminal(x - 96, y, Side.W, "IN1");
        this.terminals[2] = new Terminal(x - 96, y - 32, Side.W, "IN2");
        this.terminals[3] = new Terminal(x - 96, y - 64, Side.W, "IN3");
        Terminal out0 = new Terminal(x + 96, y + 32, Side.E, "OUT0");
        out0.output = true;
        this.terminals[4] = out0;
        Terminal out1 = new Terminal(x + 96, y, Side.E, "OUT1");
        out1.output = true;
        this.terminals[5] = out1;
        Terminal out2 = new Terminal(x + 96, y - 32, Side.E, "OUT2");
        out2.output = true;
        this.terminals[6] = out2;
        Terminal out3 = new Terminal(x + 96, y - 64, Side.E, "OUT3");
        out3.output = true;
        this.terminals[7] = out3;
        this.terminals[8] = new CircuitNode(x, y, false, true);
        this.terminals[9] = new CircuitNode(x + 32, y + 32, false, true);
        this.terminals[10] = new CircuitNode(x + 32, y - 32, false, true);
        this.terminals[11] = new CircuitNode(x - 32, y - 32, false, true);
        super.layoutTerminals(x, y);
    }

    @Override
    public final String getDefaultScript() {
        return "function setupTerminals(outputs) {\n    for (let i = 0; i < outputs.length; i++) {\n        outputs[i].setLowVoltage(0.0);\n        outputs[i].setHighVoltage(3.3);\n    }\n}\n\nfunction driveOutputs(outputs, inputs) {\n    for (let i = 0; i < outputs.length; i++) {\n        outputs[i].setState(inputs[i].getVoltage() > 2.5);\n    }\n}\n\nvar outputsArray = [out0, out1, out2, out3];\nvar inputsArray = [in0, in1, in2, in3];\n\nsetupTerminals(outputsArray);\ndriveOutputs(outputsArray, inputsArray);";
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.SCRIPT_IC_4;
    }

    public ScriptIc4Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public ScriptIc4Model(ModelJson json) {
        super(json);
    }
}
