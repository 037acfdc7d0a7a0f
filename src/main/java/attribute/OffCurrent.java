/*
 * A LabelAttribute subtype whose unit is "A" unless another is given.
 */
package attribute;

public class OffCurrent extends LabelAttribute {
    public OffCurrent() {
        super("A");
    }

    public OffCurrent(String unit) {
        super(unit);
    }
}
