package org.lanrebex.circuit.emulator.tool.model.circuit;

import solver.element.CircuitNode;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = "\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n", d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/Ne555Model;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseChipModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class Ne555Model extends BaseChipModel {
    public boolean outputHigh;

    public Ne555Model(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.NE_555;
    }

    @Override
    public boolean isBulb() {
        return true;
    }

    @Override
    public int getTerminalCount() {
        return 8;
    }

    @Override
    public void prepare() {
        if (!this.outputHigh) {
            solver.stampResistor(10.0d, getNode(6), getNode(0));
        }
        solver.stampResistor(1.0d, getNode(this.outputHigh ? 7 : 0), getNode(2));
    }

    @Override
    public void init() {
        solver.stampResistor(5000.0d, getNode(7), getNode(4));
        solver.stampResistor(10000.0d, getNode(4), getNode(0));
        solver.markNodeDirty(getNode(6));
        solver.markNodeDirty(getNode(2));
        solver.markNodeDirty(getNode(7));
        solver.markNodeDirty(getNode(0));
    }

    @Override
    public void postStep() {
        this.outputHigh = this.terminals[2].voltage > this.terminals[7].voltage / ((double) 2);
        if (this.terminals[5].voltage > this.terminals[4].voltage) {
            this.outputHigh = false;
        }
        if (this.terminals[4].voltage / ((double) 2) > this.terminals[1].voltage) {
            this.outputHigh = true;
        }
        if (this.terminals[3].voltage < this.terminals[0].voltage + 0.7d) {
            this.outputHigh = false;
        }
    }

    @Override
    public void updateState() {
        CircuitNode[] nodes = this.terminals;
        CircuitNode bCap = nodes[7];
        CircuitNode bRes = nodes[4];
        CircuitNode aCap = nodes[0];
        CircuitNode aRes = nodes[6];
        CircuitNode aOut = nodes[2];
        bCap.current = (bRes.voltage - bCap.voltage) / ((double) 5000);
        bRes.current = ((-(bRes.voltage - aCap.voltage)) / ((double) 10000)) - bCap.current;
        aRes.current = this.outputHigh ? 0.0d : (-(aRes.voltage - aCap.voltage)) / ((double) 10);
        aOut.current = -(aOut.voltage - (this.outputHigh ? bCap.voltage : aCap.voltage));
        if (this.outputHigh) {
            bCap.current -= aOut.current;
        }
        aCap.current = (bRes.voltage - aCap.voltage) / ((double) 10000);
        if (!this.outputHigh) {
            double previous = aCap.current;
            double ground = aCap.voltage;
            aCap.current = (aOut.voltage - ground) + ((aRes.voltage - ground) / ((double) 10)) + previous;
        }
    }

    @Override
    public void layoutTerminals(int x, int y) {
        this.terminals[0] = new Terminal(x - 32, y - 160, Terminal.Side.S, "GND");
        this.terminals[4] = new Terminal(x + 32, y - 160, Terminal.Side.S, "CTRL");
        this.terminals[7] = new Terminal(x - 32, y + 160, Terminal.Side.N, "VCC");
        this.terminals[3] = new Terminal(x + 32, y + 160, Terminal.Side.N, "RST");
        this.terminals[2] = new Terminal(x + 128, y, Terminal.Side.E, "OUT");
        getPin(2).output = true;
        this.terminals[5] = new Terminal(x - 128, y - 64, Terminal.Side.W, "THRES");
        this.terminals[1] = new Terminal(x - 128, y, Terminal.Side.W, "TRIG");
        getPin(1);
        this.terminals[6] = new Terminal(x - 128, y + 64, Terminal.Side.W, "DISCH");
    }

    public Ne555Model(ModelJson json) {
        super(json);
    }
}
