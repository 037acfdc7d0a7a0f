/*
 * A label attribute whose unit defaults to "Hz" unless another is given.
 */
package attribute;

public class FrequencyProperty extends LabelAttribute {
    public FrequencyProperty() {
        super("Hz");
    }

    public FrequencyProperty(String unit) {
        super(unit);
    }
}
