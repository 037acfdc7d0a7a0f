/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class SlewRate extends LabelAttribute {
    public SlewRate() {
    }

    public SlewRate(String unit) {
        super(unit);
    }
}
