/*
 * Models a two-terminal resistor whose resistance r drives both simulation phases. init stamps r
 * between the nodes of terminals 0 and 1 into the solver. updateState then turns the solved value
 * from getElectricValue into a current by Ohm's law. The attribute methods expose r as one
 * editable label and write an edited value back into it. The same value travels as the
 * "resistance" string through ResistorModelProperties and the ModelJson constructor.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.EditableLabelAttribute;
import attribute.LabelAttribute;

import app.resource.ComponentModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class ResistorModel extends BaseCircuitModel {
  /**
   * Resistance, defaulting to 1000. A zero value makes the division in updateState give an
   * infinite or NaN double.
   */
  public double r = 1000.0;

  @Override
  public Map<String, String> getProperties() {
    return new ResistorModelProperties(this);
  }

  @Override
  public ComponentType getComponentType() {
    return ComponentType.RESISTOR;
  }

  @Override
  public ComponentModel copy() {
    // Depends on the base copy returning a ResistorModel, or the cast throws; r is then carried
    // over explicitly.
    ResistorModel m = (ResistorModel) super.copy();
    m.r = this.r;
    return m;
  }

  @Override
  public void updateState() {
    double v = getElectricValue();
    final int numTerm = 0; // index of the first terminal
    // Ohm's law: a value of 5 across the default 1000 gives a current of 0.005.
    double i = v / r;
    setAllCurrents(numTerm, i);
  }

  @Override
  public void init() {
    final int numTerm = 0; // index of the first terminal
    final int in0 = getNode(numTerm);
    final int in1 = getNode(numTerm + 1);
    // Stamped once per setup between terminal 0's node and terminal 1's node.
    solver.stampResistor(r, in0, in1);
  }

  @Override
  public LabelAttribute resolve(LabelAttribute attr) {
    if (!(attr instanceof EditableLabelAttribute)) {
      return attr;
    } else {
      // An editable attribute is refreshed with the live r; any other attribute is returned
      // untouched.
      attr.value = r;
      return attr;
    }
  }

  @Override
  public void applyAttribute(LabelAttribute attr) {
    if (attr instanceof EditableLabelAttribute) {
      // r is taken from the edited attribute before the base class handles the rest.
      r = attr.value;
    }

    super.applyAttribute(attr);
  }

  @Override
  public List<LabelAttribute> getAttributes() {
    List<LabelAttribute> props = super.getAttributes();
    LabelAttribute resistance = new EditableLabelAttribute();
    resistance.value = r;
    ((ArrayList<LabelAttribute>) props).add(resistance);
    return props;
  }

  /* ########################################################
   *
   *               Constructors
   *
   * ######################################################## */
  public ResistorModel(int x, int y, int rotation, boolean isFlip) {
    // A rotation of 0 is stored as 180; every other rotation passes through unchanged.
    super(x, y, rotation == 0 ? 180 : rotation, isFlip);
  }

  public ResistorModel(ModelJson modelJson) {
    super(modelJson);
    Map<?, ?> mapData = modelJson.getAdditionalData();
    // Reads the key that ResistorModelProperties writes; a missing key makes parseDouble throw
    // NullPointerException.
    r = Double.parseDouble((String) mapData.get("resistance"));
  }
}
