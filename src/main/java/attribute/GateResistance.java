/*
 * A label attribute with unit "Ω" by default, or the given unit.
 */
package attribute;

public class GateResistance extends LabelAttribute {
    public GateResistance() {
        super("Ω");
    }

    public GateResistance(String unit) {
        super(unit);
    }
}
