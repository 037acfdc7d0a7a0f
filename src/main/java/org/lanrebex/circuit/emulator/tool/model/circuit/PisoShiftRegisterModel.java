package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.element.CircuitNode;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/PisoShiftRegisterModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseChipModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class PisoShiftRegisterModel extends BaseChipModel {
    public boolean clockLatched;
    public boolean loadLatched;
    public int shiftBuffer;

    public PisoShiftRegisterModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.PISO;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        this.terminals[0] = new Terminal(x - 256, y, Terminal.Side.W, "L");
        CircuitNode circuitNode = new Terminal(x - 256, y - 64, Terminal.Side.W, "");
        ((Terminal) circuitNode).clock = true;
        this.terminals[1] = circuitNode;
        this.terminals[2] = new Terminal(x - 192, y + 64, Terminal.Side.N, "I7");
        this.terminals[3] = new Terminal(x - 128, y + 64, Terminal.Side.N, "I6");
        this.terminals[4] = new Terminal(x - 64, y + 64, Terminal.Side.N, "I5");
        this.terminals[5] = new Terminal(x, y + 64, Terminal.Side.N, "I4");
        this.terminals[6] = new Terminal(x + 64, y + 64, Terminal.Side.N, "I3");
        this.terminals[7] = new Terminal(x + 128, y + 64, Terminal.Side.N, "I2");
        this.terminals[8] = new Terminal(x + 192, y + 64, Terminal.Side.N, "I1");
        this.terminals[9] = new Terminal(x + 256, y + 64, Terminal.Side.N, "I0");
        CircuitNode circuitNode2 = new Terminal(x + 320, y, Terminal.Side.E, "Q");
        ((Terminal) circuitNode2).output = true;
        this.terminals[10] = circuitNode2;
    }

    @Override
    public final int getOutputCount() {
        return 1;
    }

    @Override
    public final void prepare2() {
        // A rising edge on terminal 0 loads I7..I0; a rising edge on terminal 1 shifts the lowest bit out to Q.
        if (getPin(0).high && !this.clockLatched) {
            this.clockLatched = true;
            this.shiftBuffer = 0;
            if (getPin(2).high) {
                this.shiftBuffer += 128;
            }
            if (getPin(3).high) {
                this.shiftBuffer += 64;
            }
            if (getPin(4).high) {
                this.shiftBuffer += 32;
            }
            if (getPin(5).high) {
                this.shiftBuffer += 16;
            }
            if (getPin(6).high) {
                this.shiftBuffer += 8;
            }
            if (getPin(7).high) {
                this.shiftBuffer += 4;
            }
            if (getPin(8).high) {
                this.shiftBuffer += 2;
            }
            if (getPin(9).high) {
                int i = this.shiftBuffer;
                this.shiftBuffer = i + 1;
            }
        } else if (getPin(1).high && !this.loadLatched) {
            this.loadLatched = true;
            getPin(10).high = (this.shiftBuffer & 1) != 0;
            this.shiftBuffer >>>= 1;
        }
        if (!getPin(0).high) {
            this.clockLatched = false;
        }
        if (!getPin(1).high) {
            this.loadLatched = false;
        }
    }

    @Override
    public final int getTerminalCount() {
        return 11;
    }

    public PisoShiftRegisterModel(ModelJson json) {
        super(json);
    }
}
