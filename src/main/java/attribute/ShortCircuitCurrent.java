/*
 * A LabelAttribute subtype; a unit reaches the superclass only through the one-argument
 * constructor.
 */
package attribute;

public class ShortCircuitCurrent extends LabelAttribute {
    public ShortCircuitCurrent() {
    }

    public ShortCircuitCurrent(String unit) {
        super(unit);
    }
}
