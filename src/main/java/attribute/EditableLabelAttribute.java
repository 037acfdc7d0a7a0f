package attribute;

public class EditableLabelAttribute extends LabelAttribute {
    public EditableLabelAttribute() {
    }

    public EditableLabelAttribute(String unit) {
        super(unit);
    }
}
