/*
 * A DirectEditAttribute holding an open flag, false unless the boolean constructor sets it.
 */
package attribute;

public class NormallyOpenSwitch extends DirectEditAttribute {
    public boolean open;

    public NormallyOpenSwitch() {
    }

    public NormallyOpenSwitch(boolean open) {
        this.open = open;
    }
}
