/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class MotorStallCurrent extends LabelAttribute {
    public MotorStallCurrent() {
    }

    public MotorStallCurrent(String unit) {
        super(unit);
    }
}
