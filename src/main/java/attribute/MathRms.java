/*
 * A label attribute with an empty default unit; numeric edits fill value.
 */
package attribute;

public class MathRms extends LabelAttribute {
    public MathRms() {
    }

    public MathRms(String unit) {
        super(unit);
    }
}
