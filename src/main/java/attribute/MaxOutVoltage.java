/*
 * A label attribute with unit "V" by default, or the given unit.
 */
package attribute;

public class MaxOutVoltage extends LabelAttribute {
    public MaxOutVoltage() {
        super("V");
    }

    public MaxOutVoltage(String unit) {
        super(unit);
    }
}
