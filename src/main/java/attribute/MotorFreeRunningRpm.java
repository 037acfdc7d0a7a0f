/*
 * A label attribute with an empty default unit; numeric edits fill value.
 */
package attribute;

public class MotorFreeRunningRpm extends LabelAttribute {
    public MotorFreeRunningRpm() {
    }

    public MotorFreeRunningRpm(String unit) {
        super(unit);
    }
}
