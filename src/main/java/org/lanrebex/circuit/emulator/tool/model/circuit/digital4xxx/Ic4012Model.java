package org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx;

import solver.element.CircuitNode;

import logic.ChipLogic;

import logic.LogicBehavior;

import kotlin.Unit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\u000b", d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital4xxx/Ic4012Model;",
        "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "",
        "flip", "<init>", "(IIIZ)V", "a", "core"}, k = 1, mv = {1, 9, 0})
public final class Ic4012Model extends BaseDigitalIcModel {

    public static final class GateLogic extends ChipLogic {
        @Override
        public final void evaluate(Terminal[] terminals) {
            Intrinsics.checkNotNullParameter(terminals, "terminals");
            // VDD is pin index 13, VSS is pin index 6
            if (isUnpowered(13, 6, terminals)) {
                return;
            }
            // Two 4-input NAND gates
            terminals[0].high = !terminals[1].high || !terminals[2].high || !terminals[3].high || !terminals[4].high;
            terminals[12].high = !terminals[11].high || !terminals[10].high || !terminals[9].high || !terminals[8].high;
        }

        public GateLogic(int gap) {
            super(gap);
        }
    }

    public Ic4012Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic4012Model(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_4012;
    }

    @Override
    public final int getTerminalCount() {
        return 14;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        int leftX = x - 96;
        int firstY = y + 96;
        Terminal.Side side = Terminal.Side.W;
        Terminal outputQ1 = new Terminal(leftX, firstY, side, "1Q");
        outputQ1.output = true;
        Unit unit = Unit.INSTANCE;
        this.terminals[0] = outputQ1;
        this.terminals[1] = new Terminal(leftX, y + 64, side, "1A");
        this.terminals[2] = new Terminal(leftX, y + 32, side, "1B");
        this.terminals[3] = new Terminal(leftX, y, side, "1C");
        this.terminals[4] = new Terminal(leftX, y - 32, side, "1D");
        this.terminals[5] = new Terminal(leftX, y - 64, side, "NC");
        this.terminals[6] = new Terminal(leftX, y - 96, side, "VSS");
        int rightX = x + 96;
        Terminal.Side side2 = Terminal.Side.E;
        this.terminals[7] = new Terminal(rightX, y - 96, side2, "NC");
        this.terminals[8] = new Terminal(rightX, y - 64, side2, "2D");
        this.terminals[9] = new Terminal(rightX, y - 32, side2, "2C");
        this.terminals[10] = new Terminal(rightX, y, side2, "2B");
        this.terminals[11] = new Terminal(rightX, y + 32, side2, "2A");
        Terminal outputQ2 = new Terminal(rightX, y + 64, side2, "2Q");
        outputQ2.output = true;
        this.terminals[12] = outputQ2;
        this.terminals[13] = new Terminal(rightX, firstY, side2, "VDD");
    }

    @Override
    public final LogicBehavior createSolver() {
        return new GateLogic(0);
    }
}
