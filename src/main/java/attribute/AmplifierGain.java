/*
 * A label attribute with an empty unit by default; edits parse into value.
 */
package attribute;

public class AmplifierGain extends LabelAttribute {
    public AmplifierGain() {
    }

    public AmplifierGain(String unit) {
        super(unit);
    }
}
