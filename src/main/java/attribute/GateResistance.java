package attribute;

public class GateResistance extends LabelAttribute {
    public GateResistance() {
    }

    public GateResistance(String unit) {
        super(unit);
    }
}
