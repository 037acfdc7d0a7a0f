/*
 * A LabelAttribute subtype; a unit reaches the superclass only through the one-argument
 * constructor.
 */
package attribute;

public class RecolorAttribute extends LabelAttribute {
    public RecolorAttribute() {
    }

    public RecolorAttribute(String unit) {
        super(unit);
    }
}
