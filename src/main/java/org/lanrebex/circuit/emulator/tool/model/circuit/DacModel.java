/*
 * Models a 4-bit DAC. prepare reads V+ and each of D0..D3 as a voltage, builds a 4-bit code, and
 * sets the voltage source behind OUT, found by that pin's rank. OUT is V+ times code over 15.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import java.util.Collections;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/**
 * A 4-bit digital-to-analog converter, the counterpart of AdcModel: OUT is V+ times the code on
 * D0..D3 over 15; an input is high above half of V+.
 */
public final class DacModel extends BaseChipModel {
    public DacModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public DacModel(ModelJson json) {
        super(json);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.DAC;
    }

    @Override
    public Map<String, String> getProperties() {
        // Fixed at four bits; the layout and prepare loop are also hard-wired to four inputs.
        return Collections.singletonMap("bits", "4");
    }

    @Override
    public int getTerminalCount() {
        return 6;
    }

    @Override
    public int getOutputCount() {
        return 1;
    }

    @Override
    public void layoutTerminals(int x, int y) {
        for (int i = 0; i < 4; i++) {
            // Inputs sit at y-96, y-32, y+32 and y+96 for D0 to D3.
            terminals[i] = new Terminal(x - 96, y - 96 + 64 * i, Terminal.Side.W, "D" + i);
        }
        Terminal out = new Terminal(x + 96, y + 96, Terminal.Side.E, "OUT");
        out.output = true;
        terminals[4] = out;
        terminals[5] = new Terminal(x + 96, y - 96, Terminal.Side.E, "V+");
    }

    @Override
    public void prepare() {
        double supply = getVoltage2(5);
        int code = 0;
        for (int i = 0; i < 4; i++) {
            // Strictly above half of V+ counts as high, so an input at exactly half reads 0; for
            // example V+ 5 V with D0 and D2 at 4 V gives code 5, and OUT 5 × 5 / 15 ≈ 1.67 V.
            if (getVoltage2(i) > supply / 2) {
                code |= 1 << i;
            }
        }
        solver.updateVoltageSource(getPin(4).rank, supply * code / 15.0);
    }
}
