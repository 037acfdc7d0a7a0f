package attribute;

public class NormallyClosedSwitch extends DirectEditAttribute {
    /** The state of the switch before it is applied. */
    public boolean checked;

    public NormallyClosedSwitch() {
    }

    public NormallyClosedSwitch(String unit) {
        super(unit);
    }
}
