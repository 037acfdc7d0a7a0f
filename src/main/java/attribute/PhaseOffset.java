/*
 * A LabelAttribute subtype whose unit is "°" unless another is given.
 */
package attribute;

public class PhaseOffset extends LabelAttribute {
    public PhaseOffset() {
        super("°");
    }

    public PhaseOffset(String unit) {
        super(unit);
    }
}
