package org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx;

import logic.ChipLogic;

import logic.LogicBehavior;

import display.SegmentTable;

import solver.element.CircuitNode;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006¢\u0006\u0004\b\b\u0010\t¨\u0006\u000b"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital4xxx/Ic4511Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "a", "core"}, k = 1, mv = {1, 9, 0})
public final class Ic4511Model extends BaseDigitalIcModel {
    @Override // org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel
    public final ComponentType getComponentType() {
        return ComponentType.IC_4511;
    }

    @Override // org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel
    public final void layoutTerminals(int x, int y) {
        this.terminals[0] = new Terminal(x - 96, y + 96, Terminal.Side.W, "1D");
        this.terminals[1] = new Terminal(x - 96, y + 64, Terminal.Side.W, "2D");
        this.terminals[2] = new Terminal(x - 96, y + 32, Terminal.Side.W, "LT");
        this.terminals[3] = new Terminal(x - 96, y, Terminal.Side.W, "BL");
        this.terminals[4] = new Terminal(x - 96, y - 32, Terminal.Side.W, "LE");
        this.terminals[5] = new Terminal(x - 96, y - 64, Terminal.Side.W, "3D");
        this.terminals[6] = new Terminal(x - 96, y - 96, Terminal.Side.W, "0D");
        this.terminals[7] = new Terminal(x - 96, y - 128, Terminal.Side.W, "VSS");
        CircuitNode[] circuitNodeArr = this.terminals;
        Terminal terminal = new Terminal(x + 96, y - 128, Terminal.Side.E, "E");
        terminal.output = true;
        circuitNodeArr[8] = terminal;
        CircuitNode[] circuitNodeArr2 = this.terminals;
        Terminal terminal2 = new Terminal(x + 96, y - 96, Terminal.Side.E, "D");
        terminal2.output = true;
        circuitNodeArr2[9] = terminal2;
        CircuitNode[] circuitNodeArr3 = this.terminals;
        Terminal terminal3 = new Terminal(x + 96, y - 64, Terminal.Side.E, "C");
        terminal3.output = true;
        circuitNodeArr3[10] = terminal3;
        CircuitNode[] circuitNodeArr4 = this.terminals;
        Terminal terminal4 = new Terminal(x + 96, y - 32, Terminal.Side.E, "B");
        terminal4.output = true;
        circuitNodeArr4[11] = terminal4;
        CircuitNode[] circuitNodeArr5 = this.terminals;
        Terminal terminal5 = new Terminal(x + 96, y, Terminal.Side.E, "A");
        terminal5.output = true;
        circuitNodeArr5[12] = terminal5;
        CircuitNode[] circuitNodeArr6 = this.terminals;
        Terminal terminal6 = new Terminal(x + 96, y + 32, Terminal.Side.E, "G");
        terminal6.output = true;
        circuitNodeArr6[13] = terminal6;
        CircuitNode[] circuitNodeArr7 = this.terminals;
        Terminal terminal7 = new Terminal(x + 96, y + 64, Terminal.Side.E, "F");
        terminal7.output = true;
        circuitNodeArr7[14] = terminal7;
        this.terminals[15] = new Terminal(x + 96, y + 96, Terminal.Side.E, "VDD");
    }

    @Override // org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel
    public final LogicBehavior createSolver() {
        return new SegmentDecoderLogic(0);
    }

    @Override // org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel
    public final int getTerminalCount() {
        return 16;
    }

    public Ic4511Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic4511Model(ModelJson modelJson) {
        super(modelJson);
    }

    public static final class SegmentDecoderLogic extends ChipLogic {
        public SegmentDecoderLogic(int variant) {
            super(variant);
        }

        @Override // logic.ChipLogic
        public final void evaluate(Terminal[] terminalArr) {
            // LE high: outputs keep their latched state
            if (isUnpowered(15, 7, terminalArr) || terminalArr[4].high) {
                return;
            }
            // LT low: lamp test, all outputs high
            if (!terminalArr[2].high) {
                int length = terminalArr.length;
                for (int i = 8; i < length; i++) {
                    terminalArr[i].high = true;
                }
                return;
            }
            // BL low: blanking, all outputs low
            if (!terminalArr[3].high) {
                int length = terminalArr.length;
                for (int i = 8; i < length; i++) {
                    terminalArr[i].high = false;
                }
                return;
            }
            // BCD value from inputs 3D, 2D, 1D, 0D
            int digit = (terminalArr[5].high ? 8 : 0) + (terminalArr[1].high ? 4 : 0) + (terminalArr[0].high ? 2 : 0) + (terminalArr[6].high ? 1 : 0);
            int length = terminalArr.length - 1;
            for (int i = 8; i < length; i++) {
                terminalArr[i].high = SegmentTable.PATTERNS[digit][i - 8];
            }
        }
    }
}
