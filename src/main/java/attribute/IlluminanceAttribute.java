/*
 * A label attribute whose unit stays empty unless a caller supplies one.
 */
package attribute;

public class IlluminanceAttribute extends LabelAttribute {
    public IlluminanceAttribute() {
    }

    public IlluminanceAttribute(String unit) {
        super(unit);
    }
}
