/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class TemperatureSensor extends LabelAttribute {
    public TemperatureSensor() {
    }

    public TemperatureSensor(String unit) {
        super(unit);
    }
}
