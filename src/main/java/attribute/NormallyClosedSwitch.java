package attribute;

public class NormallyClosedSwitch extends DirectEditAttribute {
    public NormallyClosedSwitch() {
    }

    public NormallyClosedSwitch(String unit) {
        super(unit);
    }
}
