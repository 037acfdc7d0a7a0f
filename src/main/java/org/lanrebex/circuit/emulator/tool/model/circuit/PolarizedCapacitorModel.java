/*
 * Extends the capacitor model with a reverse-voltage limit. Each step it checks the element's
 * value against the negated limit and halts the solver with a reverse-voltage error once the limit
 * is passed. The limit is carried through property maps, copies and the label attribute list.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.CapacitorReverseVoltage;
import attribute.LabelAttribute;

import app.resource.ComponentModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import solver.engine.CircuitErrors;
import solver.element.CapacitorElement;

public final class PolarizedCapacitorModel extends CapacitorModel {
  /**
   * Limit in volts, kept as a positive magnitude; the coordinate constructor sets 1.0, while the
   * JSON constructor does not assign it here.
   */
  public double maxReverseVoltage;
  /** The capacitor's companion under the name the graphic reads it by. */
  public final CapacitorElement capacitor = companion;
  
  public PolarizedCapacitorModel(int x, int y, int angle, boolean flip) {
    super(x, y, angle, flip);
    this.maxReverseVoltage = 1.0D;
  }
  
  public PolarizedCapacitorModel(ModelJson json) {
    super(json);
  }
  
  @Override
  public void step() {
    CircuitErrors.CircuitError error = null;
    // With a limit of 1.0, a value of -1.5 trips the error while -0.5 does not.
    if (getElectricValue() < 0 && getElectricValue() < -this.maxReverseVoltage)
      error = CircuitErrors.CircuitError.CAPACITOR_REVERSE_VOLTAGE; 
    if (error != null)
      solver.stop(error, this, null); 
  }
  
  @Override
  public Map<String, String> getProperties() {
    Map<String, String> map = new CapacitorParams(this);
    map.put("max_reverse_voltage", String.valueOf(this.maxReverseVoltage));
    return map;
  }
  
  @Override
  public ComponentType getComponentType() {
    return ComponentType.POLARIZED_CAPACITOR;
  }
  
  @Override
  public ComponentModel copy() {
    PolarizedCapacitorModel model = (PolarizedCapacitorModel) super.copy();
    model.maxReverseVoltage = maxReverseVoltage;
    return model;
  }
  
  @Override
  public void applyAttribute(LabelAttribute attribute) {
    // The limit is stored before delegating, so the base class still handles the same attribute.
    if (attribute instanceof CapacitorReverseVoltage)
      this.maxReverseVoltage = attribute.value; 
    super.applyAttribute(attribute);
  }
  
  @Override
  public List<LabelAttribute> getAttributes() {
    List<LabelAttribute> attributeList = super.getAttributes();
    LabelAttribute attribute = new CapacitorReverseVoltage("V");
    attribute.value = this.maxReverseVoltage;
    ((ArrayList)attributeList).add(attribute);
    return attributeList;
  }
}
