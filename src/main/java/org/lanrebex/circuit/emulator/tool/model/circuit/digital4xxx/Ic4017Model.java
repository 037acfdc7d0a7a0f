package org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx;

import logic.ChipLogic;

import logic.LogicBehavior;

import kotlin.Unit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\u000b", d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital4xxx/Ic4017Model;",
        "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "",
        "flip", "<init>", "(IIIZ)V", "a", "core"}, k = 1, mv = {1, 9, 0})
public final class Ic4017Model extends BaseDigitalIcModel {

    public static final class CounterState extends ChipLogic {
        public int count;

        public boolean prevClock;

        public boolean prevCarryIn;

        @Override
        public final void evaluate(Terminal[] terminals) {
            Intrinsics.checkNotNullParameter(terminals, "terminals");
            // VDD is pin index 15, VSS is pin index 7
            if (isUnpowered(15, 7, terminals)) {
                return;
            }
            boolean masterReset = terminals[14].high;
            if (masterReset) {
                this.count = 0;
            }
            boolean clock = terminals[13].high;
            boolean cIn = terminals[12].high;
            boolean riseClock = !this.prevClock && clock;
            boolean fallCarry = this.prevCarryIn && !cIn;
            this.prevClock = clock;
            this.prevCarryIn = cIn;
            // Advance on a rising clock while CI is low, or on a falling CI while the clock is high
            if (!masterReset && (clock && fallCarry || riseClock && !cIn) && ++this.count > 9) {
                this.count = 0;
            }
            int count = this.count;
            terminals[2].high = count == 0;
            terminals[1].high = count == 1;
            terminals[3].high = count == 2;
            terminals[6].high = count == 3;
            terminals[9].high = count == 4;
            terminals[0].high = count == 5;
            terminals[4].high = count == 6;
            terminals[5].high = count == 7;
            terminals[8].high = count == 8;
            terminals[10].high = count == 9;
            terminals[11].high = count < 5;
        }

        @Override
        public final void reset() {
            this.prevClock = false;
            this.prevCarryIn = false;
            this.count = 0;
        }

        public CounterState(int gap) {
            super(gap);
        }
    }

    public Ic4017Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic4017Model(ModelJson modelJson) {
        super(modelJson);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_4017;
    }

    @Override
    public final int getTerminalCount() {
        return 16;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        int leftX = x - 96;
        int firstY = y + 96;
        Terminal.Side side = Terminal.Side.W;
        Terminal q5 = new Terminal(leftX, firstY, side, "Q5");
        q5.output = true;
        Unit unit = Unit.INSTANCE;
        this.terminals[0] = q5;
        Terminal q1 = new Terminal(leftX, y + 64, side, "Q1");
        q1.output = true;
        this.terminals[1] = q1;
        Terminal q0 = new Terminal(leftX, y + 32, side, "Q0");
        q0.output = true;
        this.terminals[2] = q0;
        Terminal q2 = new Terminal(leftX, y, side, "Q2");
        q2.output = true;
        this.terminals[3] = q2;
        Terminal q6 = new Terminal(leftX, y - 32, side, "Q6");
        q6.output = true;
        this.terminals[4] = q6;
        Terminal q7 = new Terminal(leftX, y - 64, side, "Q7");
        q7.output = true;
        this.terminals[5] = q7;
        Terminal q3 = new Terminal(leftX, y - 96, side, "Q3");
        q3.output = true;
        this.terminals[6] = q3;
        this.terminals[7] = new Terminal(leftX, y - 128, side, "VSS");
        int rightX = x + 96;
        Terminal.Side side2 = Terminal.Side.E;
        Terminal q8 = new Terminal(rightX, y - 128, side2, "Q8");
        q8.output = true;
        this.terminals[8] = q8;
        Terminal q4 = new Terminal(rightX, y - 96, side2, "Q4");
        q4.output = true;
        this.terminals[9] = q4;
        Terminal q9 = new Terminal(rightX, y - 64, side2, "Q9");
        q9.output = true;
        this.terminals[10] = q9;
        Terminal carryOut = new Terminal(rightX, y - 32, side2, "CO");
        carryOut.output = true;
        this.terminals[11] = carryOut;
        this.terminals[12] = new Terminal(rightX, y, side2, "CI");
        this.terminals[13] = new Terminal(rightX, y + 32, side2, "CLK");
        this.terminals[14] = new Terminal(rightX, y + 64, side2, "MR");
        this.terminals[15] = new Terminal(rightX, firstY, side2, "VDD");
    }

    @Override
    public final LogicBehavior createSolver() {
        return new CounterState(0);
    }
}
