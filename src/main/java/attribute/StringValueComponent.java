/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class StringValueComponent extends LabelAttribute {
    public StringValueComponent() {
    }

    public StringValueComponent(String unit) {
        super(unit);
    }
}
