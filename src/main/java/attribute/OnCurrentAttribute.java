package attribute;

public class OnCurrentAttribute extends LabelAttribute {
    public OnCurrentAttribute() {
    }

    public OnCurrentAttribute(String unit) {
        super(unit);
    }
}
