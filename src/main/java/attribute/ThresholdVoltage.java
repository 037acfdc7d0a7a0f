/*
 * A LabelAttribute subtype; a unit reaches the superclass only through the one-argument
 * constructor.
 */
package attribute;

public class ThresholdVoltage extends LabelAttribute {
    public ThresholdVoltage() {
    }

    public ThresholdVoltage(String unit) {
        super(unit);
    }
}
