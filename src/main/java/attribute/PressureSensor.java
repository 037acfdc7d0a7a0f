/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class PressureSensor extends LabelAttribute {
    public PressureSensor() {
    }

    public PressureSensor(String unit) {
        super(unit);
    }
}
