/*
 * A label attribute with unit "V" by default, or the given unit.
 */
package attribute;

public class LowLevelVoltage extends LabelAttribute {
    public LowLevelVoltage() {
        super("V");
    }

    public LowLevelVoltage(String unit) {
        super(unit);
    }
}
