package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx;

import logic.ChipLogic;
import logic.LogicBehavior;

import kotlin.Unit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\u000b"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/Ic7414Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "a", "core"}, k = 1, mv = {1, 9, 0})
public final class Ic7414Model extends BaseDigitalIcModel {
    public Ic7414Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic7414Model(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_7414;
    }

    @Override
    public final LogicBehavior createSolver() {
        return new Ic7414Evaluator(1);
    }

    @Override
    public final int getTerminalCount() {
        return 14;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        Terminal.Side side = Terminal.Side.W;
        this.terminals[0] = new Terminal(x - 96, y + 96, side, "1A");
        Terminal terminal = new Terminal(x - 96, y + 64, side, "1Y");
        terminal.output = true;
        Unit unit2 = Unit.INSTANCE;
        this.terminals[1] = terminal;
        this.terminals[2] = new Terminal(x - 96, y + 32, side, "2A");
        Terminal terminal2 = new Terminal(x - 96, y, side, "2Y");
        terminal2.output = true;
        this.terminals[3] = terminal2;
        this.terminals[4] = new Terminal(x - 96, y - 32, side, "3A");
        Terminal terminal3 = new Terminal(x - 96, y - 64, side, "3Y");
        terminal3.output = true;
        this.terminals[5] = terminal3;
        this.terminals[6] = new Terminal(x - 96, y - 96, side, "GND");
        Terminal.Side side2 = Terminal.Side.E;
        Terminal terminal4 = new Terminal(x + 96, y - 96, side2, "4Y");
        terminal4.output = true;
        this.terminals[7] = terminal4;
        this.terminals[8] = new Terminal(x + 96, y - 64, side2, "4A");
        Terminal terminal5 = new Terminal(x + 96, y - 32, side2, "5Y");
        terminal5.output = true;
        this.terminals[9] = terminal5;
        this.terminals[10] = new Terminal(x + 96, y, side2, "5A");
        Terminal terminal6 = new Terminal(x + 96, y + 32, side2, "6Y");
        terminal6.output = true;
        this.terminals[11] = terminal6;
        this.terminals[12] = new Terminal(x + 96, y + 64, side2, "6A");
        this.terminals[13] = new Terminal(x + 96, y + 96, side2, "VCC");
    }

    public static final class Ic7414Evaluator extends ChipLogic {
        public Ic7414Evaluator(int id) {
            super(id);
        }

        // Schmitt-trigger inverter: a high output goes low above 1.7, a low output goes high below 0.9, otherwise it holds.
        public static void driveInverted(int inIndex, int outIndex, Terminal[] terminals) {
            double inputValue = terminals[inIndex].voltage;
            Terminal outTerminal = terminals[outIndex];
            boolean level = outTerminal.high;
            boolean newLevel;
            if (level && inputValue > 1.7d) {
                newLevel = false;
            } else {
                if (level || inputValue >= 0.9d) {
                    return;
                }
                newLevel = true;
            }
            outTerminal.high = newLevel;
        }

        @Override
        public final void evaluate(Terminal[] terminals) {
            if (isUnpowered(13, 6, terminals)) {
                return;
            }
            driveInverted(0, 1, terminals);
            driveInverted(2, 3, terminals);
            driveInverted(4, 5, terminals);
            driveInverted(8, 7, terminals);
            driveInverted(10, 9, terminals);
            driveInverted(12, 11, terminals);
        }
    }
}
