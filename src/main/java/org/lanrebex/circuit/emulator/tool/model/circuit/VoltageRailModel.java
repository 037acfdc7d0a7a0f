/*
 * Models a one-terminal supply rail. The rail type chooses a fixed voltage, or for RAIL_CUSTOM a
 * user value that a "V" attribute edits. getProperties saves both the type and the voltage, and
 * the JSON constructor reads them back. RailModel takes the voltage to drive from
 * getSourceVoltage.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import attribute.LabelAttribute;
import attribute.NominalVoltage;
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

/** A supply rail: one terminal held at the rail's voltage above ground. */
public class VoltageRailModel extends RailModel {
    public enum RailType {
        /**
         * The 5.0 on RAIL_CUSTOM is only a starting value; a custom rail's voltage lives in
         * outputVoltage.
         */
        RAIL_3V3(3.3), RAIL_5(5.0), RAIL_12(12.0), RAIL_CUSTOM(5.0);

        public final double defaultVoltage;

        RailType(double defaultVoltage) {
            this.defaultVoltage = defaultVoltage;
        }
    }

    public RailType rail = RailType.RAIL_5;
    /**
     * Kept in step with rail: a fixed type sets it to that type's default.
     */
    public double outputVoltage = RailType.RAIL_5.defaultVoltage;

    public VoltageRailModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public VoltageRailModel(ModelJson json) {
        super(json);
        if (json.getAdditionalData().containsKey("type")) {
            rail = RailType.valueOf(json.getAdditionalData().get("type"));
            // For RAIL_CUSTOM a missing "output_voltage" entry makes parseDouble throw; without a
            // "type" entry the rail stays RAIL_5 at 5 V.
            outputVoltage = rail == RailType.RAIL_CUSTOM
                    ? Double.parseDouble(json.getAdditionalData().get("output_voltage")) : rail.defaultVoltage;
        }
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.VOLTAGE_RAIL;
    }

    @Override
    public double getSourceVoltage() {
        return outputVoltage;
    }

    @Override
    public Map<String, String> getProperties() {
        Map<String, String> map = new HashMap<>();
        map.put("type", rail.name());
        // Written for every type so a record always has both keys, though only RAIL_CUSTOM reads
        // the voltage back.
        map.put("output_voltage", String.valueOf(outputVoltage));
        return map;
    }

    @Override
    public List<LabelAttribute> getAttributes() {
        List<LabelAttribute> list = super.getAttributes();
        if (rail == RailType.RAIL_CUSTOM) {
            LabelAttribute voltage = new NominalVoltage("V");
            voltage.value = outputVoltage;
            list.add(voltage);
        }
        return list;
    }

    @Override
    public void applyAttribute(LabelAttribute attribute) {
        // On a fixed rail a NominalVoltage edit is ignored here, so its voltage stays at the
        // type's default.
        if (attribute instanceof NominalVoltage && rail == RailType.RAIL_CUSTOM) {
            outputVoltage = attribute.value;
        }
        super.applyAttribute(attribute);
    }
}
