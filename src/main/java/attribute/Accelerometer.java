/*
 * A label attribute whose unit stays empty unless one is given.
 */
package attribute;

public class Accelerometer extends LabelAttribute {
    public Accelerometer() {
    }

    public Accelerometer(String unit) {
        super(unit);
    }
}
