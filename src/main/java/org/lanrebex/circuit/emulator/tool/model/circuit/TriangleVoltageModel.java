/*
 * Produces a triangle-wave voltage from the inherited frequency, phaseShift, maxVoltage and bias
 * fields, and exposes those four settings as editable attributes.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.AmplitudeProperty;
import attribute.BiasVoltage;
import attribute.FrequencyComponent;
import attribute.LabelAttribute;
import attribute.PhaseOffset;

import solver.element.WaveType;

import app.display.NumberFormats;

import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;

public class TriangleVoltageModel extends VoltageModel {

    public TriangleVoltageModel(int x, int y, int deg, boolean flip) {
        super(x, y, deg, flip);
    }

    public TriangleVoltageModel(ModelJson json) {
        super(json);
    }

    @Override
    public final double getVoltage() {
        // phase within one period (2 pi), mapped linearly onto -1..1 and back
        double triangle = ((solver.getTime() - 0.0) * 6.283185307179586 * frequency + phaseShift) % 6.283185307179586;
        // The first half period rises linearly from -1 to 1 (slope 2/pi, 0.6366...), and the
        // second falls back: phase 0 gives -1, pi/2 gives 0, pi gives 1 and 3pi/2 gives 0, before
        // scaling by maxVoltage and adding bias.
        return (triangle < 3.141592653589793 ? triangle * 0.6366197723675814 - 1 : 1 - (triangle - 3.141592653589793) * 0.6366197723675814) * maxVoltage + bias;
    }

    @Override
    public final WaveType getSourceKind() {
        return WaveType.TRIANGLE;
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        List<LabelAttribute> properties = super.getAttributes();
        LabelAttribute amp = new AmplitudeProperty();
        amp.value = maxVoltage;
        LabelAttribute freq = new FrequencyComponent();
        freq.value = frequency;
        LabelAttribute biasAttribute = new BiasVoltage();
        biasAttribute.value = bias;
        LabelAttribute phase = new PhaseOffset();
        // phaseShift is held in radians; the attribute shows it in degrees, rounded by round3.
        phase.value = NumberFormats.round3(Math.toDegrees(phaseShift));
        properties.add(amp);
        properties.add(freq);
        properties.add(biasAttribute);
        properties.add(phase);
        return properties;
    }

}
