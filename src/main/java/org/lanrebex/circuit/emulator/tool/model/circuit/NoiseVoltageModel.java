package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.AmplitudeProperty;
import attribute.BiasVoltage;
import attribute.LabelAttribute;

import solver.element.WaveType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;

import kotlin.Metadata;

@Metadata(d1 = "\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n", d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/NoiseVoltageModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/VoltageModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class NoiseVoltageModel extends VoltageModel {
    public final Random random;
    public double noiseVoltage;

    public NoiseVoltageModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
        this.random = new Random();
    }

    @Override
    public void step() {
        this.noiseVoltage = (((this.random.nextDouble() * ((double) 2)) - 1.0d) * this.maxVoltage) + this.bias;
    }

    @Override
    public WaveType getSourceKind() {
        return WaveType.NOISE;
    }

    @Override
    public List<LabelAttribute> getAttributes() {
        List<LabelAttribute> props = super.getAttributes();
        AmplitudeProperty property = new AmplitudeProperty();
        property.value = this.maxVoltage;
        BiasVoltage property2 = new BiasVoltage();
        property2.value = this.bias;
        ((ArrayList<LabelAttribute>) props).add(property);
        ((ArrayList<LabelAttribute>) props).add(property2);

        return props;
    }

    @Override
    public double getVoltage() {
        return this.noiseVoltage;
    }

    public NoiseVoltageModel(ModelJson json) {
        super(json);
        this.random = new Random();
    }
}
