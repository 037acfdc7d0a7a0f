/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class NtcTemperature extends LabelAttribute {
    public NtcTemperature() {
    }

    public NtcTemperature(String unit) {
        super(unit);
    }
}
