/*
 * A direct-edit attribute built with its enabled flag and an empty unit.
 */
package attribute;

public class AllBitsSetting extends DirectEditAttribute {
    public AllBitsSetting(boolean enabled) {
        this.enabled = enabled;
    }
}
