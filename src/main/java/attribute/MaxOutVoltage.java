package attribute;

public class MaxOutVoltage extends LabelAttribute {
    public MaxOutVoltage() {
    }

    public MaxOutVoltage(String unit) {
        super(unit);
    }
}
