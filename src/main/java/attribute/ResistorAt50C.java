/*
 * A LabelAttribute subtype whose unit is "Ω" unless another is given.
 */
package attribute;

public class ResistorAt50C extends LabelAttribute {
    public ResistorAt50C() {
        super("Ω");
    }

    public ResistorAt50C(String unit) {
        super(unit);
    }
}
