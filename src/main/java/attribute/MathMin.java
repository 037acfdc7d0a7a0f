/*
 * A label attribute with an empty unit by default; edits parse into value.
 */
package attribute;

public class MathMin extends LabelAttribute {
    public MathMin() {
    }

    public MathMin(String unit) {
        super(unit);
    }
}
