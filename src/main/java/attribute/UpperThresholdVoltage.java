/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class UpperThresholdVoltage extends LabelAttribute {
    public UpperThresholdVoltage() {
    }

    public UpperThresholdVoltage(String unit) {
        super(unit);
    }
}
