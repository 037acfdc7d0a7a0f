/*
 * A label attribute whose unit defaults to "V" unless another unit is given.
 */
package attribute;

public class MaxOutputVoltageAttribute extends LabelAttribute {
    public MaxOutputVoltageAttribute() {
        super("V");
    }

    public MaxOutputVoltageAttribute(String unit) {
        super(unit);
    }
}
