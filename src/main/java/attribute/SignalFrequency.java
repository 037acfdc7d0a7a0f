/*
 * A LabelAttribute subtype whose unit is "Hz" unless another is given.
 */
package attribute;

public class SignalFrequency extends LabelAttribute {
    public SignalFrequency() {
        super("Hz");
    }

    public SignalFrequency(String unit) {
        super(unit);
    }
}
