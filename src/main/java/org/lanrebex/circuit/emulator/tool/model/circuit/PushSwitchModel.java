/*
 * A push-button single-pole switch built on the switch model. It adds a normally-open flag that is
 * reported as a property and exposed as a label attribute, and applying that attribute updates the
 * flag and flips the contact.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.LabelAttribute;
import attribute.NormallyOpenSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public final class PushSwitchModel extends SwitchModel {
  public boolean normallyOpen;

  public PushSwitchModel(int x, int y, int angle, boolean flip) {
    super(x, y, angle, flip);
    this.normallyOpen = true;
  }

  public PushSwitchModel(ModelJson json) {
    super(json);
  }

  @Override
  public Map<String, String> getProperties() {
    Map<String, String> map = new SwitchModelProperties(this);
    map.put("normally_open", String.valueOf(this.normallyOpen));
    return map;
  }

  @Override
  public ComponentType getComponentType() {
    return ComponentType.PUSH_SWITCH_SPST;
  }

  @Override
  public void applyAttribute(LabelAttribute attribute) {
    if (attribute instanceof NormallyOpenSwitch) {
      // The flag is stored as the inverse of the attribute's open field. shorted is toggled on
      // every such attribute rather than set, so applying it twice leaves shorted where it began.
      this.normallyOpen = !((NormallyOpenSwitch)attribute).open;
      this.shorted = !this.shorted;
    } 
    super.applyAttribute(attribute);
  }

  @Override
  public List<LabelAttribute> getAttributes() {
    List<LabelAttribute> attributeList = super.getAttributes();
    NormallyOpenSwitch normallyOpenSwitch = new NormallyOpenSwitch(this.normallyOpen);
    ((ArrayList)attributeList).add(normallyOpenSwitch);
    return attributeList;
  }
}
