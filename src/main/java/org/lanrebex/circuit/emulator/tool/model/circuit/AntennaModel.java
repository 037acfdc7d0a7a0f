package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n", d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/AntennaModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/RailModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class AntennaModel extends RailModel {
    public double phase;

    @Override
    public final void step() {
        double d = this.phase;
        // Carrier frequency wobbles around 2200 Hz
        double frequency = (Math.sin(this.solver.getTime() * 6.283185307179586D * 13) * 100 + 2200) * 6.283185307179586D;
        this.phase = this.solver.getTimeStep() * frequency + d;
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.ANTENNA;
    }

    @Override
    public final double getSourceVoltage() {
        double amplitude = 3.0D;
        double carrier = Math.sin(this.phase) * amplitude;
        double tone = (Math.sin(this.solver.getTime() * 6.283185307179586D * 12.0D) + 1.3D) * Math.sin(this.solver.getTime() * 6.283185307179586D * 3000.0D) * amplitude;
        double tones = (Math.sin(this.solver.getTime() * 6.283185307179586D * 13.0D) + 1.3D) * Math.sin(this.solver.getTime() * 6.283185307179586D * 2710.0D) * amplitude + tone;
        return (Math.sin(this.solver.getTime() * 6.283185307179586D * 14.0D) + 1.3D) * Math.sin(this.solver.getTime() * 6.283185307179586D * 2433.0D) * amplitude + tones + carrier;
    }

    public AntennaModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public AntennaModel(ModelJson model) {
        super(model);
    }
}
