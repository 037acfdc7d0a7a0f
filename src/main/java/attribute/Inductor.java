/*
 * A label attribute whose unit defaults to "H" unless another is given.
 */
package attribute;

public class Inductor extends LabelAttribute {
    public Inductor() {
        super("H");
    }

    public Inductor(String unit) {
        super(unit);
    }
}
