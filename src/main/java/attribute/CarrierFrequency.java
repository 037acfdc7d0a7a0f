/*
 * A label attribute whose unit defaults to "Hz" unless another is given.
 */
package attribute;

public class CarrierFrequency extends LabelAttribute {
    public CarrierFrequency() {
        super("Hz");
    }

    public CarrierFrequency(String unit) {
        super(unit);
    }
}
