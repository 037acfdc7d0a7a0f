package attribute;

public class SignalFrequency extends LabelAttribute {
    public SignalFrequency() {
    }

    public SignalFrequency(String unit) {
        super(unit);
    }
}
