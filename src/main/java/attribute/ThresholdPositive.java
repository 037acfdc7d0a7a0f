/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class ThresholdPositive extends LabelAttribute {
    public ThresholdPositive() {
    }

    public ThresholdPositive(String unit) {
        super(unit);
    }
}
