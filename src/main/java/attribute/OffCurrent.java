package attribute;

public class OffCurrent extends LabelAttribute {
    public OffCurrent() {
    }

    public OffCurrent(String unit) {
        super(unit);
    }
}
