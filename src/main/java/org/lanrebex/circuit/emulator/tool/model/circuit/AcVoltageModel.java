/*
 * An AC source built on VoltageModel. It computes the instantaneous voltage as a sine of the
 * solver's current time, using the inherited maxVoltage, frequency, phaseShift and bias. It
 * appends those four parameters to the parent's attribute list, showing the phase in degrees
 * although it is stored in radians.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.AmplitudeProperty;
import attribute.BiasVoltage;
import attribute.FrequencyComponent;
import attribute.LabelAttribute;
import attribute.PhaseOffset;

import solver.element.WaveType;

import app.display.NumberFormats;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;

public class AcVoltageModel extends VoltageModel {

    public AcVoltageModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public AcVoltageModel(ModelJson modelJson) {
        super(modelJson);
    }

    // amplitude * sin(2*pi*f*t + phase), shifted by the bias
    @Override
    public final double getVoltage() {
        // For example, with maxVoltage 5, frequency 50, phaseShift 0 and bias 1 at time 0.005, the
        // angle is 2π·50·0.005 = π/2, so the result is 5·1 + 1 = 6.
        return Math.sin(((solver.getTime() - 0.0d) * 6.283185307179586d * frequency) + phaseShift) * maxVoltage + bias;
    }

    @Override
    public final WaveType getSourceKind() {
        return WaveType.AC;
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        // The parent's attributes come first, and the amplitude, frequency, bias and phase
        // attributes follow in that order.
        List<LabelAttribute> properties = super.getAttributes();
        LabelAttribute amplitudeProperty = new AmplitudeProperty();
        amplitudeProperty.value = maxVoltage;
        LabelAttribute frequencyComponent = new FrequencyComponent();
        frequencyComponent.value = frequency;
        LabelAttribute biasProperty = new BiasVoltage();
        biasProperty.value = bias;
        LabelAttribute phaseOffsetProperty = new PhaseOffset();
        // The radians are converted to degrees before rounding, so a phaseShift of π/2 is shown as
        // 90.0.
        phaseOffsetProperty.value = NumberFormats.round3(Math.toDegrees(phaseShift));
        // This cast requires the parent to return an ArrayList; any other List type throws
        // ClassCastException.
        ArrayList<LabelAttribute> propertyList = (ArrayList<LabelAttribute>) properties;
        propertyList.add(amplitudeProperty);
        propertyList.add(frequencyComponent);
        propertyList.add(biasProperty);
        propertyList.add(phaseOffsetProperty);
        return properties;
    }
}
