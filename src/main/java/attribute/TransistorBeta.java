/*
 * A LabelAttribute subtype; a unit reaches the superclass only through the one-argument
 * constructor.
 */
package attribute;

public class TransistorBeta extends LabelAttribute {
    public TransistorBeta() {
    }

    public TransistorBeta(String unit) {
        super(unit);
    }
}
