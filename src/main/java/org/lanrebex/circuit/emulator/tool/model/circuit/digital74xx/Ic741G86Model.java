package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx;

import logic.ChipLogic;
import logic.LogicBehavior;

import kotlin.Unit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\u000b"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/Ic741G86Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "a", "core"}, k = 1, mv = {1, 9, 0})
public final class Ic741G86Model extends BaseDigitalIcModel {
    public Ic741G86Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic741G86Model(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_741G86;
    }

    @Override
    public final LogicBehavior createSolver() {
        return new Ic741G86Evaluator(1);
    }

    @Override
    public final int getTerminalCount() {
        return 5;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        Terminal.Side side = Terminal.Side.W;
        this.terminals[0] = new Terminal(x - 96, y + 64, side, "A");
        this.terminals[1] = new Terminal(x - 96, y, side, "B");
        this.terminals[2] = new Terminal(x - 96, y - 64, side, "GND");
        Terminal terminal = new Terminal(x + 96, y - 64, Terminal.Side.E, "Y");
        terminal.output = true;
        Unit unit2 = Unit.INSTANCE;
        this.terminals[3] = terminal;
        this.terminals[4] = new Terminal(x + 96, y + 64, Terminal.Side.E, "VCC");
    }

    public static final class Ic741G86Evaluator extends ChipLogic {
        public Ic741G86Evaluator(int id) {
            super(id);
        }

        @Override
        public final void evaluate(Terminal[] terminals) {
            if (isUnpowered(4, 2, terminals)) {
                return;
            }
            Terminal terminal = terminals[3];
            boolean inputB = terminals[1].high;
            terminal.high = terminals[0].high ^ inputB;
        }
    }
}
