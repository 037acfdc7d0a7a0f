package org.lanrebex.circuit.emulator.tool.model.circuit;

import kotlin.Unit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/LatchModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseChipModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class LatchModel extends BaseChipModel
{
    public boolean lastEnable;
    public int enablePin;
    
    public LatchModel(final int x, final int y, final int angle, final boolean flip) {
        super(x, y, angle, flip);
    }
    
    public LatchModel(final ModelJson modelJson) {
        super(modelJson);
    }
    
    @Override
    public final int getOutputCount() {
        return 4;
    }
    
    @Override
    public final ComponentType getComponentType() {
        return ComponentType.LATCH;
    }
    
    @Override
    public final void layoutTerminals(final int x, final int y) {
        super.terminals[0] = new Terminal(x - 96, y + 128, Terminal.Side.W, "I1");
        super.terminals[1] = new Terminal(x - 96, y + 64, Terminal.Side.W, "I2");
        super.terminals[2] = new Terminal(x - 96, y, Terminal.Side.W, "I3");
        super.terminals[3] = new Terminal(x - 96, y - 64, Terminal.Side.W, "I4");
        final Terminal out1 = new Terminal(x + 96, y + 128, Terminal.Side.E, "O1");
        out1.output = true;
        final Unit unit = Unit.INSTANCE;
        super.terminals[4] = out1;
        final Terminal out2 = new Terminal(x + 96, y + 64, Terminal.Side.E, "O2");
        out2.output = true;
        super.terminals[5] = out2;
        final Terminal out3 = new Terminal(x + 96, y, Terminal.Side.E, "O3");
        out3.output = true;
        super.terminals[6] = out3;
        final Terminal out4 = new Terminal(x + 96, y - 64, Terminal.Side.E, "O4");
        out4.output = true;
        super.terminals[7] = out4;
        this.enablePin = 8;
        super.terminals[8] = new Terminal(x - 96, y - 128, Terminal.Side.W, "Ld");
    }
    
    @Override
    public final void prepare2() {
        // inputs are copied to the outputs on the rising edge of the load pin
        if (getPin(this.enablePin).high && !this.lastEnable) {
            for (int i = 0; i < 4; ++i) {
                getPin(i + 4).high = getPin(i).high;
            }
        }
        this.lastEnable = getPin(this.enablePin).high;
    }
    
    @Override
    public final int getTerminalCount() {
        return 9;
    }
}
