/*
 * A LabelAttribute subtype whose unit is "Ω" unless another is given.
 */
package attribute;

public class ResistorAt25C extends LabelAttribute {
    public ResistorAt25C() {
        super("Ω");
    }

    public ResistorAt25C(String unit) {
        super(unit);
    }
}
