/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class TimeSetting extends LabelAttribute {
    public TimeSetting() {
    }

    public TimeSetting(String unit) {
        super(unit);
    }
}
