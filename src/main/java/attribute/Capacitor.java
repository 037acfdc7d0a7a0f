package attribute;

public class Capacitor extends LabelAttribute {
    public Capacitor() {
    }

    public Capacitor(String unit) {
        super(unit);
    }
}
