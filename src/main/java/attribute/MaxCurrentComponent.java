/*
 * A label attribute whose unit defaults to "A" unless another is given.
 */
package attribute;

public class MaxCurrentComponent extends LabelAttribute {
    public MaxCurrentComponent() {
        super("A");
    }

    public MaxCurrentComponent(String unit) {
        super(unit);
    }
}
