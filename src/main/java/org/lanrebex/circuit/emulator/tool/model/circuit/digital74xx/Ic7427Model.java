package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx;

import logic.ChipLogic;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\u000b", d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/Ic7427Model;",
        "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "",
        "flip", "<init>", "(IIIZ)V", "a", "core"}, k = 1, mv = {1, 9, 0})
public final class Ic7427Model extends BaseDigitalIcModel {
    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_7427;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        int westX = x - 96;
        int eastX = x + 96;
        this.terminals[0] = new Terminal(westX, y + 96, Terminal.Side.W, "1A");
        this.terminals[1] = new Terminal(westX, y + 64, Terminal.Side.W, "1B");
        this.terminals[2] = new Terminal(westX, y + 32, Terminal.Side.W, "2A");
        this.terminals[3] = new Terminal(westX, y, Terminal.Side.W, "2B");
        this.terminals[4] = new Terminal(westX, y - 32, Terminal.Side.W, "2C");
        Terminal output2 = new Terminal(westX, y - 64, Terminal.Side.W, "2Y");
        output2.output = true;
        this.terminals[5] = output2;
        this.terminals[6] = new Terminal(westX, y - 96, Terminal.Side.W, "GND");
        Terminal output3 = new Terminal(eastX, y - 96, Terminal.Side.E, "3Y");
        output3.output = true;
        this.terminals[7] = output3;
        this.terminals[8] = new Terminal(eastX, y - 64, Terminal.Side.E, "3A");
        this.terminals[9] = new Terminal(eastX, y - 32, Terminal.Side.E, "3B");
        this.terminals[10] = new Terminal(eastX, y, Terminal.Side.E, "3C");
        Terminal output1 = new Terminal(eastX, y + 32, Terminal.Side.E, "1Y");
        output1.output = true;
        this.terminals[11] = output1;
        this.terminals[12] = new Terminal(eastX, y + 64, Terminal.Side.E, "1C");
        this.terminals[13] = new Terminal(eastX, y + 96, Terminal.Side.E, "VCC");
    }

    @Override
    public final LogicBehavior createSolver() {
        return new NorLogic(1);
    }

    @Override
    public final int getTerminalCount() {
        return 14;
    }

    public Ic7427Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic7427Model(ModelJson json) {
        super(json);
    }

    public static final class NorLogic extends ChipLogic {
        @Override
        public final void evaluate(Terminal[] terminals) {
            // supply pins: VCC is terminal 13, GND terminal 6
            if (isUnpowered(13, 6, terminals)) {
                return;
            }
            terminals[11].high = !terminals[0].high && !terminals[1].high && !terminals[12].high;
            terminals[5].high = !terminals[2].high && !terminals[3].high && !terminals[4].high;
            terminals[7].high = !terminals[8].high && !terminals[9].high && !terminals[10].high;
        }

        public NorLogic(int index) {
            super(index);
        }
    }
}
