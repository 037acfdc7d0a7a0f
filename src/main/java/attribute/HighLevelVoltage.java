package attribute;

public class HighLevelVoltage extends LabelAttribute {
    public HighLevelVoltage() {
    }

    public HighLevelVoltage(String unit) {
        super(unit);
    }
}
