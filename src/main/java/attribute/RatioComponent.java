/*
 * A LabelAttribute subtype; only the one-argument constructor passes a unit upward.
 */
package attribute;

public class RatioComponent extends LabelAttribute {
    public RatioComponent() {
    }

    public RatioComponent(String unit) {
        super(unit);
    }
}
