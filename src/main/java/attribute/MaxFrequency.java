/*
 * A label attribute whose unit stays empty unless one is given.
 */
package attribute;

public class MaxFrequency extends LabelAttribute {
    public MaxFrequency() {
    }

    public MaxFrequency(String unit) {
        super(unit);
    }
}
