package attribute;

public class SwitchOnResistance extends LabelAttribute {
    public SwitchOnResistance() {
    }

    public SwitchOnResistance(String unit) {
        super(unit);
    }
}
