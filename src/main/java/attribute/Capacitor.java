/*
 * A label attribute with unit "F" by default, or the given unit.
 */
package attribute;

public class Capacitor extends LabelAttribute {
    public Capacitor() {
        super("F");
    }

    public Capacitor(String unit) {
        super(unit);
    }
}
