package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx;

import logic.ChipLogic;
import logic.LogicBehavior;

import kotlin.Unit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\u000b"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/Ic7420Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "a", "core"}, k = 1, mv = {1, 9, 0})
public final class Ic7420Model extends BaseDigitalIcModel {
    public Ic7420Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic7420Model(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_7420;
    }

    @Override
    public final LogicBehavior createSolver() {
        return new Ic7420Evaluator(1);
    }

    @Override
    public final int getTerminalCount() {
        return 14;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        Terminal.Side side = Terminal.Side.W;
        this.terminals[0] = new Terminal(x - 96, y + 96, side, "1A");
        this.terminals[1] = new Terminal(x - 96, y + 64, side, "1B");
        this.terminals[2] = new Terminal(x - 96, y + 32, side, "NC");
        this.terminals[3] = new Terminal(x - 96, y, side, "1C");
        this.terminals[4] = new Terminal(x - 96, y - 32, side, "1D");
        Terminal terminal = new Terminal(x - 96, y - 64, side, "1Y");
        terminal.output = true;
        Unit unit2 = Unit.INSTANCE;
        this.terminals[5] = terminal;
        this.terminals[6] = new Terminal(x - 96, y - 96, side, "GND");
        Terminal.Side side2 = Terminal.Side.E;
        Terminal terminal2 = new Terminal(x + 96, y - 96, side2, "2Y");
        terminal2.output = true;
        this.terminals[7] = terminal2;
        this.terminals[8] = new Terminal(x + 96, y - 64, side2, "2A");
        this.terminals[9] = new Terminal(x + 96, y - 32, side2, "2B");
        this.terminals[10] = new Terminal(x + 96, y, side2, "NC");
        this.terminals[11] = new Terminal(x + 96, y + 32, side2, "2C");
        this.terminals[12] = new Terminal(x + 96, y + 64, side2, "2D");
        this.terminals[13] = new Terminal(x + 96, y + 96, side2, "VCC");
    }

    public static final class Ic7420Evaluator extends ChipLogic {
        public Ic7420Evaluator(int id) {
            super(id);
        }

        @Override
        public final void evaluate(Terminal[] terminals) {
            if (isUnpowered(13, 6, terminals)) {
                return;
            }
            terminals[5].high = (terminals[0].high && terminals[1].high && terminals[3].high && terminals[4].high) ? false : true;
            terminals[7].high = (terminals[8].high && terminals[9].high && terminals[11].high && terminals[12].high) ? false : true;
        }
    }
}
