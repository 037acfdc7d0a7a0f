/*
 * A label attribute with an empty default unit, whose withValue clones the attribute and stores
 * the int color as the clone's double value.
 */
package attribute;

public class ColorComponent extends LabelAttribute {
    public ColorComponent withValue(int color) {
        ColorComponent copy = (ColorComponent) copy();
        copy.value = color;
        return copy;
    }

    public ColorComponent() {
    }

    public ColorComponent(String unit) {
        super(unit);
    }
}
