/*
 * A label attribute whose unit defaults to "Ω" unless another is given.
 */
package attribute;

public class EditableLabelAttribute extends LabelAttribute {
    public EditableLabelAttribute() {
        super("Ω");
    }

    public EditableLabelAttribute(String unit) {
        super(unit);
    }
}
