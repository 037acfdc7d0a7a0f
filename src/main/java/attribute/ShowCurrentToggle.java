package attribute;

public class ShowCurrentToggle extends DirectEditAttribute {
    /** The state of the toggle before it is applied. */
    public boolean checked;

    public ShowCurrentToggle() {
    }

    public ShowCurrentToggle(String unit) {
        super(unit);
    }
}
