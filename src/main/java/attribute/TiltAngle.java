/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class TiltAngle extends LabelAttribute {
    public TiltAngle() {
    }

    public TiltAngle(String unit) {
        super(unit);
    }
}
