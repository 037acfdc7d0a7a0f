/*
 * A label attribute whose unit stays empty unless one is given.
 */
package attribute;

public class MathMax extends LabelAttribute {
    public MathMax() {
    }

    public MathMax(String unit) {
        super(unit);
    }
}
