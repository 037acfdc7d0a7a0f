/*
 * A direct-edit attribute created with its enabled flag; the unit stays empty.
 */
package attribute;

public class BitSetting extends DirectEditAttribute {
    public BitSetting(boolean enabled) {
        this.enabled = enabled;
    }
}
