package org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx;

import solver.element.CircuitNode;

import solver.engine.SimulationEngine;

import logic.ChipLogic;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\u000b", d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital4xxx/Ic4016Model;",
        "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "",
        "flip", "<init>", "(IIIZ)V", "a", "core"}, k = 1, mv = {1, 9, 0})
public final class Ic4016Model extends BaseDigitalIcModel {

    public SwitchState state;

    public static final class SwitchState extends ChipLogic {

        public boolean latchC;

        public boolean latchD;

        public boolean latchA;

        public boolean latchB;

        @Override
        public final void evaluate(Terminal[] terminals) {
            Intrinsics.checkNotNullParameter(terminals, "terminals");
            // VDD is pin index 13, VSS is pin index 6; without power every switch is open
            if (isUnpowered(13, 6, terminals)) {
                if (this.latchA || this.latchB || this.latchC || this.latchD) {
                    this.changed = true;
                }
                this.latchA = false;
                this.latchB = false;
                this.latchC = false;
                this.latchD = false;
                return;
            }
            boolean latchA = this.latchA;
            boolean controlA = terminals[12].high;
            if (latchA != controlA) {
                this.latchA = controlA;
                this.changed = true;
            }
            boolean latchB = this.latchB;
            boolean controlB = terminals[4].high;
            if (latchB != controlB) {
                this.latchB = controlB;
                this.changed = true;
            }
            boolean latchC = this.latchC;
            boolean controlC = terminals[5].high;
            if (latchC != controlC) {
                this.latchC = controlC;
                this.changed = true;
            }
            boolean latchD = this.latchD;
            boolean controlD = terminals[11].high;
            if (latchD != controlD) {
                this.latchD = controlD;
                this.changed = true;
            }
        }

        public SwitchState(int x) {
            super(x);
        }
    }

    // Current through one switch: 10 between the pins when closed, 1E07 when open
    public static void splitVoltage(CircuitNode first, CircuitNode second, boolean closed) {
        double current = (first.voltage - second.voltage) / (closed ? 10.0 : 1E07);
        first.current = -current;
        second.current = current;
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_4016;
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
        this.terminals[0] = new Terminal(leftX, firstY, side, "X1");
        this.terminals[1] = new Terminal(leftX, y + 64, side, "Y1");
        this.terminals[2] = new Terminal(leftX, y + 32, side, "X2");
        this.terminals[3] = new Terminal(leftX, y, side, "Y2");
        this.terminals[4] = new Terminal(leftX, y - 32, side, "A2");
        this.terminals[5] = new Terminal(leftX, y - 64, side, "A3");
        this.terminals[6] = new Terminal(leftX, y - 96, side, "VSS");
        int rightX = 96 + x;
        Terminal.Side side2 = Terminal.Side.E;
        this.terminals[7] = new Terminal(rightX, y - 96, side2, "Y3");
        this.terminals[8] = new Terminal(rightX, y - 64, side2, "X3");
        this.terminals[9] = new Terminal(rightX, y - 32, side2, "Y4");
        this.terminals[10] = new Terminal(rightX, y, side2, "X4");
        this.terminals[11] = new Terminal(rightX, y + 32, side2, "A4");
        this.terminals[12] = new Terminal(rightX, y + 64, side2, "A1");
        this.terminals[13] = new Terminal(rightX, firstY, side2, "VDD");
    }

    @Override
    public final LogicBehavior createSolver() {
        SwitchState switchState = new SwitchState(0);
        this.state = switchState;
        return switchState;
    }

    @Override
    public final void init() {
        super.init();
        SimulationEngine solverA = this.solver;
        CircuitNode[] nodesA = this.terminals;
        int nodeX1 = nodesA[0].nodeNumber;
        int nodeY1 = nodesA[1].nodeNumber;
        SwitchState switchA = this.state;
        if (switchA == null) {
            Intrinsics.throwUninitializedPropertyAccessException("digitalIc");
            throw null;
        }
        solverA.stampResistor(switchA.latchA ? 10.0d : 1.0E7d, nodeX1, nodeY1);
        SimulationEngine solverB = this.solver;
        CircuitNode[] nodesB = this.terminals;
        int nodeX2 = nodesB[2].nodeNumber;
        int nodeY2 = nodesB[3].nodeNumber;
        SwitchState switchB = this.state;
        if (switchB == null) {
            Intrinsics.throwUninitializedPropertyAccessException("digitalIc");
            throw null;
        }
        solverB.stampResistor(switchB.latchB ? 10.0d : 1.0E7d, nodeX2, nodeY2);
        SimulationEngine solverC = this.solver;
        CircuitNode[] nodesC = this.terminals;
        int nodeY3 = nodesC[7].nodeNumber;
        int nodeX3 = nodesC[8].nodeNumber;
        SwitchState switchC = this.state;
        if (switchC == null) {
            Intrinsics.throwUninitializedPropertyAccessException("digitalIc");
            throw null;
        }
        solverC.stampResistor(switchC.latchC ? 10.0d : 1.0E7d, nodeY3, nodeX3);
        SimulationEngine solverD = this.solver;
        CircuitNode[] nodesD = this.terminals;
        int nodeY4 = nodesD[9].nodeNumber;
        int nodeX4 = nodesD[10].nodeNumber;
        SwitchState switchD = this.state;
        if (switchD == null) {
            Intrinsics.throwUninitializedPropertyAccessException("digitalIc");
            throw null;
        }
        solverD.stampResistor(switchD.latchD ? 10.0d : 1.0E7d, nodeY4, nodeX4);
    }

    @Override
    public final void updateState() {
        CircuitNode x1 = this.terminals[0];
        Intrinsics.checkNotNullExpressionValue(x1, "get(...)");
        CircuitNode y1 = this.terminals[1];
        Intrinsics.checkNotNullExpressionValue(y1, "get(...)");
        SwitchState switchA = this.state;
        if (switchA == null) {
            Intrinsics.throwUninitializedPropertyAccessException("digitalIc");
            throw null;
        }
        splitVoltage(x1, y1, switchA.latchA);
        CircuitNode x2 = this.terminals[2];
        Intrinsics.checkNotNullExpressionValue(x2, "get(...)");
        CircuitNode y2 = this.terminals[3];
        Intrinsics.checkNotNullExpressionValue(y2, "get(...)");
        SwitchState switchB = this.state;
        if (switchB == null) {
            Intrinsics.throwUninitializedPropertyAccessException("digitalIc");
            throw null;
        }
        splitVoltage(x2, y2, switchB.latchB);
        CircuitNode y3 = this.terminals[7];
        Intrinsics.checkNotNullExpressionValue(y3, "get(...)");
        CircuitNode x3 = this.terminals[8];
        Intrinsics.checkNotNullExpressionValue(x3, "get(...)");
        SwitchState switchC = this.state;
        if (switchC == null) {
            Intrinsics.throwUninitializedPropertyAccessException("digitalIc");
            throw null;
        }
        splitVoltage(y3, x3, switchC.latchC);
        CircuitNode y4 = this.terminals[9];
        Intrinsics.checkNotNullExpressionValue(y4, "get(...)");
        CircuitNode x4 = this.terminals[10];
        Intrinsics.checkNotNullExpressionValue(x4, "get(...)");
        SwitchState switchD = this.state;
        if (switchD == null) {
            Intrinsics.throwUninitializedPropertyAccessException("digitalIc");
            throw null;
        }
        splitVoltage(y4, x4, switchD.latchD);
    }

    public Ic4016Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic4016Model(ModelJson modelJson) {
        super(modelJson);
    }
}
