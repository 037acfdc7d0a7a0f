package attribute;

public class TextLabel extends LabelAttribute {
    public TextLabel() {
    }

    public TextLabel(String unit) {
        super(unit);
    }
}
