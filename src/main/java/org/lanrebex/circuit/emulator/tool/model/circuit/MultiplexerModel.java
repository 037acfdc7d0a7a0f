package org.lanrebex.circuit.emulator.tool.model.circuit;

import kotlin.Unit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = "\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n", d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/MultiplexerModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseChipModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class MultiplexerModel extends BaseChipModel {

    public MultiplexerModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.MUX;
    }

    @Override
    public int getTerminalCount() {
        return 7;
    }

    @Override
    public int getOutputCount() {
        return 1;
    }

    @Override
    public void prepare2() {
        int addressNode = 0;
        for (int i = 0; i < 2; i++) {
            if (getPin(i + 4).high) {
                addressNode |= 1 << i;
            }
        }
        getPin(6).high = getPin(addressNode).high;
    }

    @Override
    public void layoutTerminals(int x, int y) {
        this.terminals[0] = new Terminal(x - 96, y + 96, Terminal.Side.W, "I0");
        this.terminals[1] = new Terminal(x - 96, y + 32, Terminal.Side.W, "I1");
        this.terminals[2] = new Terminal(x - 96, y - 32, Terminal.Side.W, "I2");
        this.terminals[3] = new Terminal(x - 96, y - 96, Terminal.Side.W, "I3");
        this.terminals[4] = new Terminal(x - 32, y - 160, Terminal.Side.S, "S0");
        this.terminals[5] = new Terminal(x + 32, y - 160, Terminal.Side.S, "S1");
        Terminal outTerm = new Terminal(x + 96, y, Terminal.Side.E, "Q");
        outTerm.output = true;
        Unit unit = Unit.INSTANCE;
        this.terminals[6] = outTerm;
    }

    public MultiplexerModel(ModelJson json) {
        super(json);
    }
}
