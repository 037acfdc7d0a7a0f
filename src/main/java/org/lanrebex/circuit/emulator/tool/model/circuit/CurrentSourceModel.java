/*
 * Models a fixed current source between terminals 0 and 1. The current comes from the saved record
 * or from the "A" label attribute, and getProperties writes it back under the same "current" key.
 * init reads the broken flag and stamps either the current source or a 1e8 ohm resistor.
 * updateState reports the matching current, and setBroken or stampCurrent only change the flag
 * that the next init reads.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import attribute.DefaultLabelAttribute;
import attribute.LabelAttribute;
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/**
 * A constant current source: superCurrent amperes flow out of terminal 0 into terminal 1 through
 * the source. A broken source (no path for its current) is a large resistance instead.
 */
public class CurrentSourceModel extends BaseCircuitModel {
    /**
     * Current in amperes, 0.01 unless the saved record has a "current" entry.
     */
    public double superCurrent = 0.01;
    public boolean broken;

    public CurrentSourceModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public CurrentSourceModel(ModelJson json) {
        super(json);
        if (json.getAdditionalData().containsKey("current")) {
            // Double.parseDouble throws NumberFormatException on a malformed value, so a bad
            // record stops construction rather than keeping 0.01.
            superCurrent = Double.parseDouble(json.getAdditionalData().get("current"));
        }
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.CURRENT_SOURCE;
    }

    /** Marks the source broken (no path for its current) or whole; the circuit is analysed again. */
    public void stampCurrent(boolean broken) {
        this.broken = broken;
    }

    public void setBroken(boolean broken) {
        stampCurrent(broken);
    }

    @Override
    public void init() {
        if (broken) {
            // The 1e8 ohm resistor still joins both nodes in the matrix but lets almost no current
            // through.
            solver.stampResistor(1e8, getNode(0), getNode(1));
        } else {
            solver.stampCurrentSource(superCurrent, getNode(0), getNode(1));
        }
    }

    @Override
    public void updateState() {
        // While broken this reports 0 even though the 1e8 ohm resistor carries a tiny current.
        setAllCurrents(broken ? 0.0 : superCurrent);
    }

    @Override
    public Map<String, String> getProperties() {
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(superCurrent));
        return map;
    }

    @Override
    public List<LabelAttribute> getAttributes() {
        List<LabelAttribute> list = super.getAttributes();
        LabelAttribute current = new DefaultLabelAttribute("A");
        current.value = superCurrent;
        list.add(current);
        return list;
    }

    @Override
    public LabelAttribute resolve(LabelAttribute attribute) {
        if (attribute instanceof DefaultLabelAttribute) {
            // Refreshes any DefaultLabelAttribute from superCurrent; applyAttribute below copies
            // its value the other way before the base class handles it.
            attribute.value = superCurrent;
        }
        return attribute;
    }

    @Override
    public void applyAttribute(LabelAttribute attribute) {
        if (attribute instanceof DefaultLabelAttribute) {
            superCurrent = attribute.value;
        }
        super.applyAttribute(attribute);
    }
}
