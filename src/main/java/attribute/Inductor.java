package attribute;

public class Inductor extends LabelAttribute {
    public Inductor() {
    }

    public Inductor(String unit) {
        super(unit);
    }
}
