/*
 * A label attribute whose unit defaults to "A" unless another is given.
 */
package attribute;

public class DefaultLabelAttribute extends LabelAttribute {
    public DefaultLabelAttribute() {
        super("A");
    }

    public DefaultLabelAttribute(String unit) {
        super(unit);
    }
}
