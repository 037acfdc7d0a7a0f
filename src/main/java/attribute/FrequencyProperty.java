package attribute;

public class FrequencyProperty extends LabelAttribute {
    public FrequencyProperty() {
    }

    public FrequencyProperty(String unit) {
        super(unit);
    }
}
