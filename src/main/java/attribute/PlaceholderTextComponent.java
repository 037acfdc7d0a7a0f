/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class PlaceholderTextComponent extends LabelAttribute {
    public PlaceholderTextComponent() {
    }

    public PlaceholderTextComponent(String unit) {
        super(unit);
    }
}
