/*
 * A label attribute whose unit defaults to "A" unless another is given.
 */
package attribute;

public class BrightnessAttribute extends LabelAttribute {
    public BrightnessAttribute() {
        super("A");
    }

    public BrightnessAttribute(String unit) {
        super(unit);
    }
}
