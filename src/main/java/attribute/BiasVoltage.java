package attribute;

public class BiasVoltage extends LabelAttribute {
    public BiasVoltage() {
    }

    public BiasVoltage(String unit) {
        super(unit);
    }
}
