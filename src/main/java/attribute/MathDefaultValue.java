/*
 * A label attribute with an empty default unit; numeric edits fill value.
 */
package attribute;

public class MathDefaultValue extends LabelAttribute {
    public MathDefaultValue() {
    }

    public MathDefaultValue(String unit) {
        super(unit);
    }
}
