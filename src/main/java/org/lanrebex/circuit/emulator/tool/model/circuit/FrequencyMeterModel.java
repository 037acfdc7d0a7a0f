package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.FrequencyComponent;
import attribute.LabelAttribute;

import scope.Attribute;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

import app.display.SampleBuffer;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/FrequencyMeterModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseCircuitModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class FrequencyMeterModel extends BaseCircuitModel {
    public double edgeTime;
    public boolean pulseHigh;
    public double frequency;
    public final SampleBuffer samples;
    public final SampleBuffer periods;

    public FrequencyMeterModel(final int x, final int y, final int angle, final boolean flip) {
        super(x, y, angle, flip);
        this.periods = new SampleBuffer(16);
        this.samples = new SampleBuffer(1024);
    }

    public FrequencyMeterModel(final ModelJson modelJson) {
        super(modelJson);
        this.periods = new SampleBuffer(16);
        this.samples = new SampleBuffer(1024);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.FREQUENCY_METER;
    }

    @Override
    public final double getElectricValue() {
        return this.getVoltage2(1) - this.getVoltage2(0);
    }

    @Override
    public final void prepare() {
        final SampleBuffer samples = this.samples;
        if (samples.size > 1023) {
            samples.oldest();
        }
        samples.add((float)this.getElectricValue());
        final SampleBuffer periods = this.periods;
        if (periods.size > 15) {
            periods.oldest();
            double sum = 0.0;
            for (int i = 0; i < periods.size; ++i) {
                sum += periods.get(i);
            }
            this.frequency = 1.0 / (sum / periods.size) / 2.0;
        }
        if (periods.size < 16) {
            float max = -3.4028235E38f;
            float min = Float.MAX_VALUE;
            for (int j = 0; j < samples.size; ++j) {
                if (samples.get(j) > max) {
                    max = (float) samples.get(j);
                }
                else if (samples.get(j) < min) {
                    min = (float) samples.get(j);
                }
            }
            // edges are detected against the midpoint of the recent signal range
            final float mid = (max + min) / 2;
            if (this.pulseHigh) {
                if (this.getElectricValue() < mid) {
                    periods.add((float)(this.solver.getTime() - this.edgeTime));
                    this.pulseHigh = false;
                    this.edgeTime = 0.0;
                }
            }
            else if (this.getElectricValue() > mid) {
                this.pulseHigh = true;
                this.edgeTime = this.solver.getTime();
            }
        }
    }

    @Override
    public final double getMeasurement(final Attribute attribute) {
        if (attribute == Attribute.FREQUENCY) {
            return this.frequency;
        }
        return super.getMeasurement(attribute);
    }

    @Override
    public final List<Attribute> getOperands() {
        final List<Attribute> operands = super.getOperands();
        ((ArrayList<Attribute>)operands).add(Attribute.FREQUENCY);
        return operands;
    }

    @Override
    public final boolean canConnect(final int n, final int n2) {
        return false;
    }

    @Override
    public final LabelAttribute resolve(final LabelAttribute componentOperand) {
        if (componentOperand instanceof FrequencyComponent) {
            componentOperand.value = this.frequency;
        }
        return componentOperand;
    }
}
