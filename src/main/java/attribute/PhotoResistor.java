/*
 * A LabelAttribute subtype; a unit reaches the superclass only through the one-argument
 * constructor.
 */
package attribute;

public class PhotoResistor extends LabelAttribute {
    public PhotoResistor() {
    }

    public PhotoResistor(String unit) {
        super(unit);
    }
}
