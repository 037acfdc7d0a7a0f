package org.lanrebex.circuit.emulator.tool.model.circuit.digital4xxx;

import logic.ChipLogic;

import logic.LogicBehavior;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.Terminal;
import org.lanrebex.circuit.emulator.tool.model.circuit.digital74xx.BaseDigitalIcModel;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\nB)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006¢\u0006\u0004\b\b\u0010\t¨\u0006\u000b"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital4xxx/Ic4078Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/digital74xx/BaseDigitalIcModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "a", "core"}, k = 1, mv = {1, 9, 0})
public final class Ic4078Model extends BaseDigitalIcModel {
    /**
     * 8-input NOR 邏輯實作。
     * <p>
     * 執行 8-input NOR 邏輯運算：當所有輸入都不為高時輸出高。
     */
    public static final class EightInputNorLogic extends ChipLogic {
        public EightInputNorLogic(int entity) {
            super(entity);
        }

        /**
         * 評估 8-input NOR 邏輯。
         * <p>
         * 當所有 8 個輸入都不為高（false）時，輸出 Q 為高（true）。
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
            terminals[12].high = !terminals[1].high && !terminals[2].high && !terminals[3].high && !terminals[4].high &&
                              !terminals[8].high && !terminals[9].high && !terminals[10].high && !terminals[11].high;
        }
    }

    @Override
    public final org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType getComponentType() {
        return ComponentType.IC_4078;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        int dx = 96, dy = 96;
        this.terminals[0] = new Terminal(x - dx, y + dy, Terminal.Side.W, "NC");
        this.terminals[1] = new Terminal(x - dx, y + 64, Terminal.Side.W, "A");
        this.terminals[2] = new Terminal(x - dx, y + 32, Terminal.Side.W, "B");
        this.terminals[3] = new Terminal(x - dx, y, Terminal.Side.W, "C");
        this.terminals[4] = new Terminal(x - dx, y - 32, Terminal.Side.W, "D");
        this.terminals[5] = new Terminal(x - dx, y - 64, Terminal.Side.W, "NC");
        this.terminals[6] = new Terminal(x - dx, y - dy, Terminal.Side.W, "VSS");
        this.terminals[7] = new Terminal(x + dx, y - dy, Terminal.Side.E, "NC");
        this.terminals[8] = new Terminal(x + dx, y - 64, Terminal.Side.E, "E");
        this.terminals[9] = new Terminal(x + dx, y - 32, Terminal.Side.E, "F");
        this.terminals[10] = new Terminal(x + dx, y, Terminal.Side.E, "G");
        this.terminals[11] = new Terminal(x + dx, y + 32, Terminal.Side.E, "H");
        Terminal q = new Terminal(x + dx, y + 64, Terminal.Side.E, "Q");
        q.output = true;
        this.terminals[12] = q;
        this.terminals[13] = new Terminal(x + dx, y + dy, Terminal.Side.E, "VDD");
    }

    @Override
    public final LogicBehavior createSolver() {
        return new EightInputNorLogic(0);
    }

    public Ic4078Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public Ic4078Model(ModelJson json) {
        super(json);
    }
}
