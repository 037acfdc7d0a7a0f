/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class RotationRate extends LabelAttribute {
    public RotationRate() {
    }

    public RotationRate(String unit) {
        super(unit);
    }
}
