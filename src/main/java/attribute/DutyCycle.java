/*
 * A label attribute with an empty default unit; numeric edits fill value.
 */
package attribute;

public class DutyCycle extends LabelAttribute {
    public DutyCycle() {
    }

    public DutyCycle(String unit) {
        super(unit);
    }
}
