/*
 * A LabelAttribute subtype whose unit is "A" unless another is given.
 */
package attribute;

public class OnCurrentAttribute extends LabelAttribute {
    public OnCurrentAttribute() {
        super("A");
    }

    public OnCurrentAttribute(String unit) {
        super(unit);
    }
}
