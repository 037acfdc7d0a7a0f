/*
 * A label attribute whose unit stays empty unless one is given.
 */
package attribute;

public class ForwardVoltage extends LabelAttribute {
    public ForwardVoltage() {
    }

    public ForwardVoltage(String unit) {
        super(unit);
    }
}
