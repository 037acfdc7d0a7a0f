/*
 * Produces a sawtooth voltage from the solver's clock using the amplitude, frequency, bias and
 * phase inherited from VoltageModel. getVoltage ramps linearly across each period and drops back
 * at its end. getAttributes appends those four settings, with the phase shown in degrees, to the
 * base attribute list.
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

public class SawtoothVoltageModel extends VoltageModel {
  @Override
  public final double getVoltage() {
    // Phase angle in radians; for example, f = 1 and t = 0.25 with no phase shift gives π/2.
    double angle = (solver.getTime() - 0.0) * (2 * Math.PI) * frequency + phaseShift;
    // With the angle wrapped into [0, 2π), the output climbs from bias − maxVoltage toward bias +
    // maxVoltage. A wrapped angle of π gives exactly bias. A negative angle keeps a negative
    // remainder under Java's %, which lands below bias − maxVoltage.
    return maxVoltage / Math.PI * (angle % (2 * Math.PI)) + bias - maxVoltage;
  }

  @Override
  public final WaveType getSourceKind() {
    return WaveType.SAWTOOTH;
  }

  @Override
  public final List<LabelAttribute> getAttributes() {
    List<LabelAttribute> props = super.getAttributes();
    LabelAttribute amplitude = new AmplitudeProperty();
    amplitude.value = maxVoltage;
    LabelAttribute frequency = new FrequencyComponent();
    frequency.value = this.frequency;
    LabelAttribute biasVoltage = new BiasVoltage();
    biasVoltage.value = bias;
    LabelAttribute phaseOffset = new PhaseOffset();
    // phaseShift is stored in radians and shown in degrees, rounded by NumberFormats.round3.
    phaseOffset.value = NumberFormats.round3(Math.toDegrees(phaseShift));
    // Assumes the base list is an ArrayList; any other list type makes this cast throw.
    ArrayList<LabelAttribute> list = (ArrayList<LabelAttribute>) props;
    list.add(amplitude);
    list.add(frequency);
    list.add(biasVoltage);
    list.add(phaseOffset);
    return props;
  }

  public SawtoothVoltageModel(int x, int y, int rotation, boolean isFlip) {
    super(x, y, rotation, isFlip);
  }

  public SawtoothVoltageModel(ModelJson modelJson) {
    super(modelJson);
  }
}
