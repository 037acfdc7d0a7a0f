package org.lanrebex.circuit.emulator.tool.model.circuit;

import kotlin.Unit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/JKFlipFlopModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseChipModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class JKFlipFlopModel extends BaseChipModel
{
    public boolean lastClock;
    
    public JKFlipFlopModel(final int x, final int y, final int angle, final boolean flip) {
        super(x, y, angle, flip);
    }
    
    public JKFlipFlopModel(final ModelJson modelJson) {
        super(modelJson);
    }
    
    @Override
    public final int getOutputCount() {
        return 2;
    }
    
    @Override
    public final ComponentType getComponentType() {
        return ComponentType.JK_FLIP_FLOP;
    }
    
    @Override
    public final void layoutTerminals(final int x, final int y) {
        super.terminals[0] = new Terminal(x - 96, y + 64, Terminal.Side.W, "J");
        final Terminal clock = new Terminal(x - 96, y, Terminal.Side.W, "");
        clock.clock = true;
        final Unit unit = Unit.INSTANCE;
        super.terminals[1] = clock;
        super.terminals[2] = new Terminal(x - 96, y - 64, Terminal.Side.W, "K");
        final Terminal q = new Terminal(x + 96, y + 64, Terminal.Side.E, "Q");
        q.output = true;
        super.terminals[3] = q;
        final Terminal qBar = new Terminal(x + 96, y, Terminal.Side.E, "_\nQ");
        qBar.output = true;
        super.terminals[4] = qBar;
    }
    
    @Override
    public final void prepare2() {
        // outputs change only on the rising edge of the clock
        if (getPin(1).high && !this.lastClock) {
            final boolean logic = getPin(3).high;
            boolean b = false;
            boolean b2;
            if (getPin(0).high) {
                b2 = (!getPin(2).high || !logic);
            }
            else {
                b2 = logic;
                if (getPin(2).high) {
                    b2 = false;
                }
            }
            getPin(3).high = b2;
            if (getPin(3).high) {
                b = true;
            }
            getPin(4).high = (b ^ true);
        }
        this.lastClock = getPin(1).high;
    }
    
    @Override
    public final int getTerminalCount() {
        return 5;
    }
    
    @Override
    public final void reset() {
        super.reset();
        this.lastClock = false;
        getPin(4).current = 5.0;
        getPin(4).high = true;
    }
}
