/*
 * A label attribute whose unit stays empty unless one is given.
 */
package attribute;

public class CoefficientComponent extends LabelAttribute {
    public CoefficientComponent() {
    }

    public CoefficientComponent(String unit) {
        super(unit);
    }
}
