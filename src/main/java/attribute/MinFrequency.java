/*
 * A label attribute with an empty unit by default; edits parse into value.
 */
package attribute;

public class MinFrequency extends LabelAttribute {
    public MinFrequency() {
    }

    public MinFrequency(String unit) {
        super(unit);
    }
}
