package attribute;

public class MicrophoneSwitch extends DirectEditAttribute {
    /** The state of the switch before it is applied. */
    public boolean checked;
    public app.resource.ComponentKind mode;

    public MicrophoneSwitch(boolean checked, app.resource.ComponentKind mode) {
        this.checked = checked;
        this.mode = mode;
    }
}
