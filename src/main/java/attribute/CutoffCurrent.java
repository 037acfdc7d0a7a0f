/*
 * A label attribute with an empty unit by default; edits parse into value.
 */
package attribute;

public class CutoffCurrent extends LabelAttribute {
    public CutoffCurrent() {
    }

    public CutoffCurrent(String unit) {
        super(unit);
    }
}
