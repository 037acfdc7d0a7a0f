package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.element.CircuitNode;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/AdcModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseChipModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class AdcModel extends BaseChipModel {
    @Override
    public final int getTerminalCount() {
        return 6;
    }

    @Override
    public final int getOutputCount() {
        return 4;
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.ADC;
    }

    @Override
    public final Map<String, String> getProperties() {
        return MapsKt.mapOf(new Pair<>("bits", "4"));
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        CircuitNode[] circuitNodeArr = this.terminals;
        Terminal.Side side = Terminal.Side.E;
        Terminal d0 = new Terminal(x + 96, y - 96, side, "D0");
        d0.output = true;
        circuitNodeArr[0] = d0;
        CircuitNode[] circuitNodeArr2 = this.terminals;
        Terminal d1 = new Terminal(x + 96, y - 32, side, "D1");
        d1.output = true;
        circuitNodeArr2[1] = d1;
        CircuitNode[] circuitNodeArr3 = this.terminals;
        Terminal d2 = new Terminal(x + 96, y + 32, side, "D2");
        d2.output = true;
        circuitNodeArr3[2] = d2;
        CircuitNode[] circuitNodeArr4 = this.terminals;
        Terminal d3 = new Terminal(x + 96, y + 96, side, "D3");
        d3.output = true;
        circuitNodeArr4[3] = d3;
        this.terminals[4] = new Terminal(x - 96, y + 96, Terminal.Side.W, "IN");
        this.terminals[5] = new Terminal(x - 96, y - 96, Terminal.Side.W, "V+");
    }

    // Quantizes IN relative to V+ into a 4-bit value on D0..D3.
    @Override
    public final void prepare2() {
        int min = Math.min(15, Math.max(0, (int) ((getVoltage2(4) * 15) / getVoltage2(5))));
        for (int i = 0; i < 4; i++) {
            getPin(i).high = (min & (1 << i)) != 0;
        }
    }

    public AdcModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public AdcModel(ModelJson modelJson) {
        super(modelJson);
    }
}
