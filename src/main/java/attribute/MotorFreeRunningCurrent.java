/*
 * A label attribute whose unit stays empty unless a caller supplies one.
 */
package attribute;

public class MotorFreeRunningCurrent extends LabelAttribute {
    public MotorFreeRunningCurrent() {
    }

    public MotorFreeRunningCurrent(String unit) {
        super(unit);
    }
}
