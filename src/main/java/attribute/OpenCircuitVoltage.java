/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class OpenCircuitVoltage extends LabelAttribute {
    public OpenCircuitVoltage() {
    }

    public OpenCircuitVoltage(String unit) {
        super(unit);
    }
}
