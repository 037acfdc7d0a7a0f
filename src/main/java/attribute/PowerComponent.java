/*
 * A LabelAttribute subtype; a unit reaches the superclass only through the one-argument
 * constructor.
 */
package attribute;

public class PowerComponent extends LabelAttribute {
    public PowerComponent() {
    }

    public PowerComponent(String unit) {
        super(unit);
    }
}
