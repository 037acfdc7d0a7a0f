package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.element.CircuitNode;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/AdderModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseChipModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class AdderModel extends BaseChipModel {
    @Override
    public final int getTerminalCount() {
        return 5;
    }

    @Override
    public final int getOutputCount() {
        return 2;
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.ADDER;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        CircuitNode[] circuitNodeArr = this.terminals;
        Terminal.Side side = Terminal.Side.E;
        Terminal sum = new Terminal(x + 96, y - 64, side, "S");
        sum.output = true;
        circuitNodeArr[0] = sum;
        CircuitNode[] circuitNodeArr2 = this.terminals;
        Terminal carry = new Terminal(x + 96, y + 64, side, "C");
        carry.output = true;
        circuitNodeArr2[1] = carry;
        this.terminals[2] = new Terminal(x - 96, y + 64, Terminal.Side.W, "A");
        this.terminals[3] = new Terminal(x - 96, y, Terminal.Side.W, "B");
        this.terminals[4] = new Terminal(x - 96, y - 64, Terminal.Side.W, "Cin");
    }

    // Full adder: S = A xor B xor Cin, C = majority(A, B, Cin).
    @Override
    public final void prepare2() {
        getPin(0).high = (getPin(2).high ^ getPin(3).high) ^ getPin(4).high;
        Terminal terminal2 = getPin(1);
        terminal2.high = ((getPin(2).high & getPin(3).high) | (getPin(2).high & getPin(4).high)) | (getPin(3).high & getPin(4).high);
    }

    public AdderModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public AdderModel(ModelJson modelJson) {
        super(modelJson);
    }
}
