package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx;

import logic.ChipLogic;

import logic.LogicBehavior;

import solver.element.CircuitNode;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006¢\u0006\u0004\b\b\u0010\t¨\u0006\u000b"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/Ic7401Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "a", "core"}, k = 1, mv = {1, 9, 0})
public final class Ic7401Model extends BaseDigitalIcModel {
    @Override // org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel
    public final ComponentType getComponentType() {
        return ComponentType.IC_7401;
    }

    @Override // org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel
    public final void layoutTerminals(int x, int y) {
        CircuitNode[] circuitNodeArr = this.terminals;
        Terminal terminal = new Terminal(x - 96, y + 96, Terminal.Side.W, "1Y");
        terminal.output = true;
        circuitNodeArr[0] = terminal;
        this.terminals[1] = new Terminal(x - 96, y + 64, Terminal.Side.W, "1A");
        this.terminals[2] = new Terminal(x - 96, y + 32, Terminal.Side.W, "1B");
        CircuitNode[] circuitNodeArr2 = this.terminals;
        Terminal terminal2 = new Terminal(x - 96, y, Terminal.Side.W, "2Y");
        terminal2.output = true;
        circuitNodeArr2[3] = terminal2;
        this.terminals[4] = new Terminal(x - 96, y - 32, Terminal.Side.W, "2A");
        this.terminals[5] = new Terminal(x - 96, y - 64, Terminal.Side.W, "2B");
        this.terminals[6] = new Terminal(x - 96, y - 96, Terminal.Side.W, "GND");
        this.terminals[7] = new Terminal(x + 96, y - 96, Terminal.Side.E, "3A");
        this.terminals[8] = new Terminal(x + 96, y - 64, Terminal.Side.E, "3B");
        CircuitNode[] circuitNodeArr3 = this.terminals;
        Terminal terminal3 = new Terminal(x + 96, y - 32, Terminal.Side.E, "3Y");
        terminal3.output = true;
        circuitNodeArr3[9] = terminal3;
        this.terminals[10] = new Terminal(x + 96, y, Terminal.Side.E, "4A");
        this.terminals[11] = new Terminal(x + 96, y + 32, Terminal.Side.E, "4B");
        CircuitNode[] circuitNodeArr4 = this.terminals;
        Terminal terminal4 = new Terminal(x + 96, y + 64, Terminal.Side.E, "4Y");
        terminal4.output = true;
        circuitNodeArr4[12] = terminal4;
        this.terminals[13] = new Terminal(x + 96, y + 96, Terminal.Side.E, "VCC");
    }

    @Override // org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel
    public final LogicBehavior createSolver() {
        return new NandLogic(1);
    }

    @Override // org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel
    public final int getTerminalCount() {
        return 14;
    }

    public Ic7401Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic7401Model(ModelJson modelJson) {
        super(modelJson);
    }

    public static final class NandLogic extends ChipLogic {
        public NandLogic(int variant) {
            super(variant);
        }

        @Override // logic.ChipLogic
        public final void evaluate(Terminal[] terminalArr) {
            if (isUnpowered(13, 6, terminalArr)) {
                return;
            }
            terminalArr[0].high = !(terminalArr[1].high && terminalArr[2].high);
            terminalArr[3].high = !(terminalArr[4].high && terminalArr[5].high);
            terminalArr[9].high = !(terminalArr[7].high && terminalArr[8].high);
            terminalArr[12].high = !(terminalArr[10].high && terminalArr[11].high);
        }
    }
}
