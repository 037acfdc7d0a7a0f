/*
 * A LabelAttribute subtype; a unit reaches the superclass only through the one-argument
 * constructor.
 */
package attribute;

public class NominalVoltage extends LabelAttribute {
    public NominalVoltage() {
    }

    public NominalVoltage(String unit) {
        super(unit);
    }
}
