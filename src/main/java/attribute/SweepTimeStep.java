/*
 * A LabelAttribute subtype; a unit reaches the superclass only through the one-argument
 * constructor.
 */
package attribute;

public class SweepTimeStep extends LabelAttribute {
    public SweepTimeStep() {
    }

    public SweepTimeStep(String unit) {
        super(unit);
    }
}
