/*
 * A label attribute with an empty default unit; numeric edits fill value.
 */
package attribute;

public class Inertia extends LabelAttribute {
    public Inertia() {
    }

    public Inertia(String unit) {
        super(unit);
    }
}
