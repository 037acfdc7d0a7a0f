/*
 * Extends the diode model with a breakdown voltage stored on the shared DiodeElement. Each path
 * that sets the breakdown voltage, namely copy and applyAttribute, then calls
 * updateCriticalVoltages so the diode's derived values follow it. The value is offered to the
 * editor as a ZenerDiode attribute and written out under breakdown_voltage.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import attribute.LabelAttribute;
import attribute.ZenerDiode;

import solver.element.DiodeElement;
import solver.element.LedDefaults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.resource.ComponentModel;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

public class ZenerModel extends DiodeModel {
    @Override
    public final Map<String, String> getProperties() {
        Map<String, String> map = super.getProperties();
        // Adds to the map from the parent, so that map must accept new entries.
        map.put("breakdown_voltage", String.valueOf(this.diode.breakdownVoltage));
        return map;
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.ZENER;
    }

    @Override
    public final LedDefaults getDiodeType() {
        // Selects the default Zener diode settings.
        return LedDefaults.DEFAULT_ZENER;
    }

    @Override
    public final ComponentModel copy() {
        DiodeModel model = (ZenerModel) super.copy();
        DiodeElement diode = model.diode;
        // The breakdown voltage is copied before the critical voltages are recomputed, so the copy
        // derives them from the right value.
        diode.breakdownVoltage = this.diode.breakdownVoltage;
        diode.updateCriticalVoltages();
        return model;
    }

    @Override
    public final LabelAttribute resolve(LabelAttribute attribute) {
        if (attribute instanceof ZenerDiode) {
            // Only the Zener attribute is filled in; others are returned unchanged.
            attribute.value = this.diode.breakdownVoltage;
        }

        return attribute;
    }

    @Override
    public final void applyAttribute(LabelAttribute label) {
        if (label instanceof ZenerDiode) {
        DiodeElement diode = this.diode;
        diode.breakdownVoltage = label.value;
        // Derived voltages are recomputed right after the breakdown voltage changes.
        diode.updateCriticalVoltages();
        }
        super.applyAttribute(label);
    }

    @Override
    public final List<LabelAttribute> getAttributes() {
        List<LabelAttribute> list = super.getAttributes();
        // Appended after the parent's attributes through a cast, so the parent must return an
        // ArrayList.
        LabelAttribute attribute = new ZenerDiode();
        attribute.value = this.diode.breakdownVoltage;
        ((ArrayList) list).add(attribute);
        return list;
    }

    public ZenerModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public ZenerModel(ModelJson json) {
        super(json);
    }
}
