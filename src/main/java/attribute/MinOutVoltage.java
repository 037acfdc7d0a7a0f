/*
 * A label attribute whose unit defaults to "V" unless another is given.
 */
package attribute;

public class MinOutVoltage extends LabelAttribute {
    public MinOutVoltage() {
        super("V");
    }

    public MinOutVoltage(String unit) {
        super(unit);
    }
}
