package attribute;

public class MaxCurrentComponent extends LabelAttribute {
    public MaxCurrentComponent() {
    }

    public MaxCurrentComponent(String unit) {
        super(unit);
    }
}
