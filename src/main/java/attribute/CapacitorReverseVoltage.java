/*
 * A label attribute with an empty default unit; numeric edits fill value.
 */
package attribute;

public class CapacitorReverseVoltage extends LabelAttribute {
    public CapacitorReverseVoltage() {
    }

    public CapacitorReverseVoltage(String unit) {
        super(unit);
    }
}
