/*
 * A direct-edit attribute whose unit stays empty unless one is given.
 */
package attribute;

public class GravityToggle extends DirectEditAttribute {
    public GravityToggle() {
    }

    public GravityToggle(String unit) {
        super(unit);
    }
}
