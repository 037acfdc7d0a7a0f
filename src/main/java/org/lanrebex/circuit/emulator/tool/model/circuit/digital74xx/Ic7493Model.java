package org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx;

import logic.ChipLogic;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal.Side;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\u000b"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/Ic7493Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "a", "core"}, k = 1, mv = {1, 9, 0})
public final class Ic7493Model extends BaseDigitalIcModel {
    @Override
    public final int getTerminalCount() {
        return 14;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        this.terminals[0] = new Terminal(x - 96, y + 96, Side.W, "INB");
        this.terminals[1] = new Terminal(x - 96, y + 64, Side.W, "R01");
        this.terminals[2] = new Terminal(x - 96, y + 32, Side.W, "R02");
        this.terminals[3] = new Terminal(x - 96, y, Side.W, "NC");
        this.terminals[4] = new Terminal(x - 96, y - 32, Side.W, "VCC");
        this.terminals[5] = new Terminal(x - 96, y - 64, Side.W, "NC");
        this.terminals[6] = new Terminal(x - 96, y - 96, Side.W, "NC");
        Terminal qc = new Terminal(x + 96, y - 96, Side.E, "QC");
        qc.output = true;
        this.terminals[7] = qc;
        Terminal qb = new Terminal(x + 96, y - 64, Side.E, "QB");
        qb.output = true;
        this.terminals[8] = qb;
        this.terminals[9] = new Terminal(x + 96, y - 32, Side.E, "GND");
        Terminal qd = new Terminal(x + 96, y, Side.E, "QD");
        qd.output = true;
        this.terminals[10] = qd;
        Terminal qa = new Terminal(x + 96, y + 32, Side.E, "QA");
        qa.output = true;
        this.terminals[11] = qa;
        this.terminals[12] = new Terminal(x + 96, y + 64, Side.E, "NC");
        this.terminals[13] = new Terminal(x + 96, y + 96, Side.E, "INA");
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.IC_7493;
    }

    @Override
    public final LogicBehavior createSolver() {
        return new CounterLogic();
    }

    public Ic7493Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic7493Model(ModelJson json) {
        super(json);
    }

    public static final class CounterLogic
    extends ChipLogic {
        public final ToggleStage stageA = new ToggleStage();
        public final ToggleStage stageB = new ToggleStage();
        public final ToggleStage stageC = new ToggleStage();
        public final ToggleStage stageD = new ToggleStage();

        public CounterLogic() {
            super(1);
        }

        @Override
        public final void evaluate(Terminal[] terminals) {
            // pins 4 and 9 are VCC and GND
            if (isUnpowered(4, 9, terminals)) {
                return;
            }
            boolean reset = terminals[1].high && terminals[2].high;
            this.stageA.clock(terminals[13].high, reset);
            this.stageB.clock(terminals[0].high, reset);
            this.stageC.clock(terminals[8].high, reset);
            this.stageD.clock(terminals[7].high, reset);
            terminals[11].high = this.stageA.state;
            terminals[8].high = this.stageB.state;
            terminals[7].high = this.stageC.state;
            terminals[10].high = this.stageD.state;
        }

        public static final class ToggleStage {
            public boolean lastClk;
            public boolean state;

            // toggles on a falling clock edge, held low while reset
            public final void clock(boolean clk, boolean reset) {
                if (reset) {
                    this.state = false;
                    this.lastClk = clk;
                    return;
                }
                if (this.lastClk && !clk) {
                    this.state = !this.state;
                }
                this.lastClk = clk;
            }
        }
    }
}
