package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n", d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/TunnelDiodeModel;",
        "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseCircuitModel;", "", "x", "y", "angle", "", "flip",
        "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class TunnelDiodeModel extends BaseCircuitModel {
    public double lastVoltage;

    @Override
    public final void updateState() {
        double is = Math.exp(-0.37) * 3.7E-4;
        double is2 = Math.exp(-20.192307692307693) * 4.7E-3;
        double i = Math.exp(1 - getElectricValue() / 0.1D) * (getElectricValue() / 0.1D * 4.7E-3) + (Math.exp(getElectricValue() / 0.026D) - 1) * is2;
        this.setAllCurrents(0, Math.exp(getElectricValue() - 0.37D) * 3.7E-4 + i - is);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.TUNNEL_DIODE;
    }

    @Override
    public final void prepare() {
        if (Math.abs(getElectricValue() - this.lastVoltage) > 0.01) {
            solver.markNotConverged();
        }

        // limit the change per iteration to 1 V
        double vnew = getElectricValue();
        if (vnew > this.lastVoltage + 1) {
            vnew = this.lastVoltage + 1;
        } else {
            double vnew1 = vnew;
            if (vnew < this.lastVoltage - 1) {
                vnew1 = this.lastVoltage - 1;
            }
            vnew = vnew1;
        }

        this.lastVoltage = vnew;
        double is = Math.exp(-0.37) * 3.7E-4;
        double is2 = Math.exp(-20.192307692307693) * 4.7E-3;
        double i = Math.exp(vnew - 0.37D) * 3.7E-4 + (Math.exp(1 - vnew / 0.1D) * (vnew / 0.1D * 4.7E-3) + (Math.exp(vnew / 0.026D) - 1) * is2) - is;
        double isi = Math.exp(vnew - 0.37D) * 3.7E-4 + (Math.exp(1 - vnew / 0.1D) * 4.7E-3 / 0.1D + Math.exp(vnew / 0.026D) * is2 / 0.026D - Math.exp(1 - vnew / 0.1D) * 4.7E-3 * vnew / 0.010000000000000002D);
        solver.stampConductance(isi, getNode(0), getNode(1));
        solver.stampCurrentSource(i - vnew * isi, getNode(0), getNode(1));
    }

    @Override
    public final void init() {
        solver.markNodeDirty(getNode(0));
        solver.markNodeDirty(getNode(1));
    }

    @Override
    public final boolean isBulb() {
        return true;
    }

    public TunnelDiodeModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    @Override
    public final void reset() {
        super.reset();
        this.lastVoltage = 0.0D;
    }

    public TunnelDiodeModel(ModelJson json) {
        super(json);
    }
}
