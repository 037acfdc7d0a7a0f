package attribute;

public class BrightnessAttribute extends LabelAttribute {
    public BrightnessAttribute() {
    }

    public BrightnessAttribute(String unit) {
        super(unit);
    }
}
