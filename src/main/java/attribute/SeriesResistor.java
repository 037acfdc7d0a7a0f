package attribute;

public class SeriesResistor extends LabelAttribute {
    public SeriesResistor() {
    }

    public SeriesResistor(String unit) {
        super(unit);
    }
}
