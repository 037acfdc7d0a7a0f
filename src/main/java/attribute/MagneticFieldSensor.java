/*
 * A label attribute with an empty unit by default; edits parse into value.
 */
package attribute;

public class MagneticFieldSensor extends LabelAttribute {
    public MagneticFieldSensor() {
    }

    public MagneticFieldSensor(String unit) {
        super(unit);
    }
}
