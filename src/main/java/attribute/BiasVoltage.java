/*
 * A label attribute with unit "V" by default, or the given unit.
 */
package attribute;

public class BiasVoltage extends LabelAttribute {
    public BiasVoltage() {
        super("V");
    }

    public BiasVoltage(String unit) {
        super(unit);
    }
}
