package attribute;

public class MaxOutputVoltageAttribute extends LabelAttribute {
    public MaxOutputVoltageAttribute() {
    }

    public MaxOutputVoltageAttribute(String unit) {
        super(unit);
    }
}
