/*
 * A LabelAttribute subtype whose unit is "Ω" unless another is given.
 */
package attribute;

public class OffResistance extends LabelAttribute {
    public OffResistance() {
        super("Ω");
    }

    public OffResistance(String unit) {
        super(unit);
    }
}
