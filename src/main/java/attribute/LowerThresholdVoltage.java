/*
 * A label attribute whose unit stays empty unless one is given.
 */
package attribute;

public class LowerThresholdVoltage extends LabelAttribute {
    public LowerThresholdVoltage() {
    }

    public LowerThresholdVoltage(String unit) {
        super(unit);
    }
}
