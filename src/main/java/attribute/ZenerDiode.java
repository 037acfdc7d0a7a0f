/*
 * A LabelAttribute subtype whose unit is "V" unless another is given.
 */
package attribute;

public class ZenerDiode extends LabelAttribute {
    public ZenerDiode() {
        super("V");
    }

    public ZenerDiode(String unit) {
        super(unit);
    }
}
