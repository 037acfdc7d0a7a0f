package attribute;

public class ZenerDiode extends LabelAttribute {
    public ZenerDiode() {
    }

    public ZenerDiode(String unit) {
        super(unit);
    }
}
