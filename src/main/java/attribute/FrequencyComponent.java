/*
 * A label attribute with unit "Hz" by default, or the given unit.
 */
package attribute;

public class FrequencyComponent extends LabelAttribute {
    public FrequencyComponent() {
        super("Hz");
    }

    public FrequencyComponent(String unit) {
        super(unit);
    }
}
