/*
 * A LabelAttribute subtype whose unit is "Ω" unless another is given.
 */
package attribute;

public class SeriesResistor extends LabelAttribute {
    public SeriesResistor() {
        super("Ω");
    }

    public SeriesResistor(String unit) {
        super(unit);
    }
}
