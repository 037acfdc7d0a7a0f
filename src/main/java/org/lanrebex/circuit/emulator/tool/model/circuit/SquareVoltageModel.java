/*
 * Produces a square voltage from the solver's clock using the VoltageModel amplitude, frequency,
 * bias, phase and duty cycle. getVoltage places each instant within its period and switches
 * between bias + maxVoltage and bias − maxVoltage. getAttributes appends all five settings to the
 * base list, with phase in degrees and duty cycle as a percent.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.AmplitudeProperty;
import attribute.BiasVoltage;
import attribute.DutyCycle;
import attribute.FrequencyComponent;
import attribute.LabelAttribute;
import attribute.PhaseOffset;

import solver.element.WaveType;

import app.display.NumberFormats;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;

public class SquareVoltageModel extends VoltageModel {
  @Override
  public final double getVoltage() {
    // Example: dutyCycle 0.25, f = 1, no phase shift, t = 0.5 wraps to π, which exceeds π/2, so
    // the output is bias − maxVoltage. An angle exactly at the boundary stays high.
    double angle = (solver.getTime() - 0.0) * (2 * Math.PI) * frequency + phaseShift;
    // past the duty-cycle share of the period the output is low
    return bias + ((angle % (2 * Math.PI) > dutyCycle * (2 * Math.PI)) ? -maxVoltage : maxVoltage);
  }

  @Override
  public final WaveType getSourceKind() {
    return WaveType.SQUARE;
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
    phaseOffset.value = NumberFormats.round3(Math.toDegrees(phaseShift));
    // dutyCycle is kept as a fraction and shown as a percent, so 0.5 is displayed as 50.
    LabelAttribute dutyCycle = new DutyCycle("%");
    dutyCycle.value = this.dutyCycle * 100.0;
    // Assumes the base list is an ArrayList; any other list type makes this cast throw.
    ArrayList<LabelAttribute> list = (ArrayList<LabelAttribute>) props;
    list.add(amplitude);
    list.add(frequency);
    list.add(biasVoltage);
    list.add(phaseOffset);
    list.add(dutyCycle);
    return props;
  }

  public SquareVoltageModel(int x, int y, int rotation, boolean isFlip) {
    super(x, y, rotation, isFlip);
  }

  public SquareVoltageModel(ModelJson modelJson) {
    super(modelJson);
  }
}
