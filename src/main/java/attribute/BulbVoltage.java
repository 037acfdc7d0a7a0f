/*
 * A label attribute whose unit stays empty unless a caller supplies one.
 */
package attribute;

public class BulbVoltage extends LabelAttribute {
    public BulbVoltage() {
    }

    public BulbVoltage(String unit) {
        super(unit);
    }
}
