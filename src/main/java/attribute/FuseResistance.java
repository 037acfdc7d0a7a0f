/*
 * A label attribute with an empty unit by default; edits parse into value.
 */
package attribute;

public class FuseResistance extends LabelAttribute {
    public FuseResistance() {
    }

    public FuseResistance(String unit) {
        super(unit);
    }
}
