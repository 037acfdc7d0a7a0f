/*
 * A label attribute whose unit defaults to "V" unless another is given.
 */
package attribute;

public class HighLevelVoltage extends LabelAttribute {
    public HighLevelVoltage() {
        super("V");
    }

    public HighLevelVoltage(String unit) {
        super(unit);
    }
}
