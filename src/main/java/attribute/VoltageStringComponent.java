/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class VoltageStringComponent extends LabelAttribute {
    public VoltageStringComponent() {
    }

    public VoltageStringComponent(String unit) {
        super(unit);
    }
}
