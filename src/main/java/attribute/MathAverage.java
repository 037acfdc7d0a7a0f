/*
 * A label attribute whose unit stays empty unless a caller supplies one.
 */
package attribute;

public class MathAverage extends LabelAttribute {
    public MathAverage() {
    }

    public MathAverage(String unit) {
        super(unit);
    }
}
