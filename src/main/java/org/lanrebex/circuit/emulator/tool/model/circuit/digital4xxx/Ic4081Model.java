package org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx;

import logic.ChipLogic;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006¢\u0006\u0004\b\b\u0010\t¨\u0006\u000b"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital4xxx/Ic4081Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "a", "core"}, k = 1, mv = {1, 9, 0})
public final class Ic4081Model extends BaseDigitalIcModel {
    /**
     * 四組雙輸入 AND 閘邏輯實作。
     */
    public static final class AndGateLogic extends ChipLogic {
        public AndGateLogic(int entity) {
            super(entity);
        }

        /**
         * 評估 AND 邏輯。
         * <p>
         * 對於四個 AND 閘，分別執行輸入到輸出的 AND 邏輯。
         *
         * @param terminals 終端陣列，包含所有輸入/輸出終端
         */
        @Override
        public final void evaluate(Terminal[] terminals) {
            Intrinsics.checkNotNull(terminals, "terminals");
            
            // 依 VDD(13) 與 VSS(6) 電源腳判斷是否略過評估
            if (isUnpowered(13, 6, terminals)) {
                return;
            }
            terminals[2].high = terminals[0].high && terminals[1].high;      // Gate 1 (1Q)
            terminals[3].high = terminals[4].high && terminals[5].high;      // Gate 2 (2Q)
            terminals[9].high = terminals[7].high && terminals[8].high;      // Gate 3 (3Q)
            terminals[10].high = terminals[11].high && terminals[12].high;   // Gate 4 (4Q)
        }
    }

    @Override
    public final org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType getComponentType() {
        return ComponentType.IC_4081;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        int dx = 96, dy = 96;
        this.terminals[0] = new Terminal(x - dx, y + dy, Terminal.Side.W, "1A");
        this.terminals[1] = new Terminal(x - dx, y + 64, Terminal.Side.W, "1B");
        Terminal q1 = new Terminal(x - dx, y + 32, Terminal.Side.W, "1Q");
        q1.output = true;
        this.terminals[2] = q1;
        Terminal q2 = new Terminal(x - dx, y, Terminal.Side.W, "2Q");
        q2.output = true;
        this.terminals[3] = q2;
        this.terminals[4] = new Terminal(x - dx, y - 32, Terminal.Side.W, "2A");
        this.terminals[5] = new Terminal(x - dx, y - 64, Terminal.Side.W, "2B");
        this.terminals[6] = new Terminal(x - dx, y - dy, Terminal.Side.W, "VSS");
        this.terminals[7] = new Terminal(x + dx, y - dy, Terminal.Side.E, "3A");
        this.terminals[8] = new Terminal(x + dx, y - 64, Terminal.Side.E, "3B");
        Terminal q3 = new Terminal(x + dx, y - 32, Terminal.Side.E, "3Q");
        q3.output = true;
        this.terminals[9] = q3;
        Terminal q4 = new Terminal(x + dx, y, Terminal.Side.E, "4Q");
        q4.output = true;
        this.terminals[10] = q4;
        this.terminals[11] = new Terminal(x + dx, y + 32, Terminal.Side.E, "4A");
        this.terminals[12] = new Terminal(x + dx, y + 64, Terminal.Side.E, "4B");
        this.terminals[13] = new Terminal(x + dx, y + dy, Terminal.Side.E, "VDD");
    }

    @Override
    public final LogicBehavior createSolver() {
        return new AndGateLogic(0);
    }

    @Override
    public final int getTerminalCount() {
        return 14;
    }

    public Ic4081Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic4081Model(ModelJson json) {
        super(json);
    }
}
