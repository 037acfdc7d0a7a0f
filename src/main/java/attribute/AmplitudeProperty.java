/*
 * A label attribute whose unit defaults to "V" unless another is given.
 */
package attribute;

public class AmplitudeProperty extends LabelAttribute {
    public AmplitudeProperty() {
        super("V");
    }

    public AmplitudeProperty(String unit) {
        super(unit);
    }
}
