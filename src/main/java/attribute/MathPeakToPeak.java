/*
 * A label attribute whose unit stays empty unless a caller supplies one.
 */
package attribute;

public class MathPeakToPeak extends LabelAttribute {
    public MathPeakToPeak() {
    }

    public MathPeakToPeak(String unit) {
        super(unit);
    }
}
