/*
 * A LabelAttribute subtype; a unit reaches the superclass only through the one-argument
 * constructor.
 */
package attribute;

public class VolumeComponent extends LabelAttribute {
    public VolumeComponent() {
    }

    public VolumeComponent(String unit) {
        super(unit);
    }
}
