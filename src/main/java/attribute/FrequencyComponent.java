package attribute;

public class FrequencyComponent extends LabelAttribute {
    public FrequencyComponent() {
    }

    public FrequencyComponent(String unit) {
        super(unit);
    }
}
