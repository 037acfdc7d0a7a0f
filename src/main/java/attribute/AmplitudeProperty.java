package attribute;

public class AmplitudeProperty extends LabelAttribute {
    public AmplitudeProperty() {
    }

    public AmplitudeProperty(String unit) {
        super(unit);
    }
}
