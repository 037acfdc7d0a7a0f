package attribute;

public class LowLevelVoltage extends LabelAttribute {
    public LowLevelVoltage() {
    }

    public LowLevelVoltage(String unit) {
        super(unit);
    }
}
