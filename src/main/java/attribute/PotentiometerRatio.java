/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class PotentiometerRatio extends LabelAttribute {
    public PotentiometerRatio() {
    }

    public PotentiometerRatio(String unit) {
        super(unit);
    }
}
