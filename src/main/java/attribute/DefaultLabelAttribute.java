package attribute;

public class DefaultLabelAttribute extends LabelAttribute {
    public DefaultLabelAttribute() {
    }

    public DefaultLabelAttribute(String unit) {
        super(unit);
    }
}
