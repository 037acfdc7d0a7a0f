package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

import kotlin.Metadata;

import logic.ChipLogic;
import logic.LogicBehavior;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\u000b", d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/Ic7432Model;",
        "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "",
        "flip", "<init>", "(IIIZ)V", "a", "core"}, k = 1, mv = {1, 9, 0})
public final class Ic7432Model extends BaseDigitalIcModel {
    
    @Override
    public final void layoutTerminals(int x, int y) {
        int left = x - 96;
        int right = x + 96;
        Terminal.Side west = Terminal.Side.W;
        Terminal.Side east = Terminal.Side.E;
        this.terminals[0] = new Terminal(left, y + 96, west, "1A");
        this.terminals[1] = new Terminal(left, y + 64, west, "1B");
        Terminal output1 = new Terminal(left, y + 32, west, "1Y");
        output1.output = true;
        this.terminals[2] = output1;
        this.terminals[3] = new Terminal(left, y, west, "2A");
        this.terminals[4] = new Terminal(left, y - 32, west, "2B");
        Terminal output2 = new Terminal(left, y - 64, west, "2Y");
        output2.output = true;
        this.terminals[5] = output2;
        this.terminals[6] = new Terminal(left, y - 96, west, "GND");
        Terminal output3 = new Terminal(right, y - 96, east, "3Y");
        output3.output = true;
        this.terminals[7] = output3;
        this.terminals[8] = new Terminal(right, y - 64, east, "3A");
        this.terminals[9] = new Terminal(right, y - 32, east, "3B");
        Terminal output4 = new Terminal(right, y, east, "4Y");
        output4.output = true;
        this.terminals[10] = output4;
        this.terminals[11] = new Terminal(right, y + 32, east, "4A");
        this.terminals[12] = new Terminal(right, y + 64, east, "4B");
        this.terminals[13] = new Terminal(right, y + 96, east, "VCC");
    }
    
    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_7432;
    }
    
    @Override
    public final LogicBehavior createSolver() {
        return new Solver(1);
    }
    
    @Override
    public final int getTerminalCount() {
        return 14;
    }
    
    public Ic7432Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }
    
    public Ic7432Model(ModelJson json) {
        super(json);
    }
    
    public static final class Solver extends ChipLogic {
        
        public Solver(int i) {
            super(i);
        }
        
        @Override
        public final void evaluate(Terminal[] terminals) {
            // pins 13 and 6 are VCC and GND
            if (isUnpowered(13, 6, terminals)) {
                return;
            }
            terminals[2].high = terminals[0].high || terminals[1].high;
            terminals[5].high = terminals[3].high || terminals[4].high;
            terminals[7].high = terminals[8].high || terminals[9].high;
            terminals[10].high = terminals[11].high || terminals[12].high;
        }
    }
}
