package attribute;

public class MinOutVoltage extends LabelAttribute {
    public MinOutVoltage() {
    }

    public MinOutVoltage(String unit) {
        super(unit);
    }
}
