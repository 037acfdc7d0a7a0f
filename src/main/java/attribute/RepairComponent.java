/*
 * A DirectEditAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class RepairComponent extends DirectEditAttribute {
    public RepairComponent() {
    }

    public RepairComponent(String unit) {
        super(unit);
    }
}
