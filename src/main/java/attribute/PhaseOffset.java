package attribute;

public class PhaseOffset extends LabelAttribute {
    public PhaseOffset() {
    }

    public PhaseOffset(String unit) {
        super(unit);
    }
}
