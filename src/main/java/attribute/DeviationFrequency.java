/*
 * A label attribute whose unit stays empty unless a caller supplies one.
 */
package attribute;

public class DeviationFrequency extends LabelAttribute {
    public DeviationFrequency() {
    }

    public DeviationFrequency(String unit) {
        super(unit);
    }
}
