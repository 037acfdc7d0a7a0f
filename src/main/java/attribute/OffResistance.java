package attribute;

public class OffResistance extends LabelAttribute {
    public OffResistance() {
    }

    public OffResistance(String unit) {
        super(unit);
    }
}
