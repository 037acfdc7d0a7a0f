/*
 * A voltage source that outputs a rectangular pulse by turning the solver's time into a phase
 * angle. The output sits at amplitude plus bias for a short window at the start of each cycle and
 * at bias otherwise. It also exposes amplitude, frequency, bias and phase as label attributes.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.AmplitudeProperty;
import attribute.BiasVoltage;
import attribute.FrequencyComponent;
import attribute.LabelAttribute;
import attribute.PhaseOffset;

import app.display.NumberFormats;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;

import solver.element.WaveType;

public class PulseVoltageModel extends VoltageModel {
  public PulseVoltageModel(int x, int y, int angle, boolean flip) {
    super(x, y, angle, flip);
  }
  
  public PulseVoltageModel(ModelJson json) {
    super(json);
  }
  
  @Override
  public final double getVoltage() {
    double time = solver.getTime();
    // high for the first radian of each period
    double mod = ((time - 0) * 6.283185307179586 * frequency + phaseShift) % 6.283185307179586;
    // At 1 Hz with no phase shift, t = 0.1 gives about 0.63 rad, so the output is high. At t = 0.2
    // the angle is about 1.26 rad and the output drops to bias, which makes the high time roughly
    // 16% of the period.
    return mod < 1 ? maxVoltage + bias : bias;
  }
  
  @Override
  public final WaveType getSourceKind() {
    return WaveType.PULSE;
  }
  
  @Override
  public final List<LabelAttribute> getAttributes() {
    List<LabelAttribute> attributeList = super.getAttributes();
    LabelAttribute amplitude = new AmplitudeProperty();
    amplitude.value = this.maxVoltage;
    LabelAttribute frequency = new FrequencyComponent();
    frequency.value = this.frequency;
    LabelAttribute biasAttribute = new BiasVoltage();
    biasAttribute.value = bias;
    LabelAttribute phaseAttribute = new PhaseOffset();
    // phaseShift is held in radians; the attribute shows it in degrees rounded to three places.
    phaseAttribute.value = NumberFormats.round3(Math.toDegrees(phaseShift));
    attributeList.add(amplitude);
    attributeList.add(frequency);
    attributeList.add(biasAttribute);
    attributeList.add(phaseAttribute);
    return attributeList;
  }
}
