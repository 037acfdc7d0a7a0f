package attribute;

public class CarrierFrequency extends LabelAttribute {
    public CarrierFrequency() {
    }

    public CarrierFrequency(String unit) {
        super(unit);
    }
}
