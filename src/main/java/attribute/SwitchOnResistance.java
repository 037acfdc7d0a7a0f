/*
 * A LabelAttribute subtype whose unit is "Ω" unless another is given.
 */
package attribute;

public class SwitchOnResistance extends LabelAttribute {
    public SwitchOnResistance() {
        super("Ω");
    }

    public SwitchOnResistance(String unit) {
        super(unit);
    }
}
