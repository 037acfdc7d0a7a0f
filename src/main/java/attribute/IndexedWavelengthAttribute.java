/*
 * A label attribute that may be built with its index set; unit empty.
 */
package attribute;

public class IndexedWavelengthAttribute extends LabelAttribute {
    public IndexedWavelengthAttribute() {
    }

    public IndexedWavelengthAttribute(int index) {
        this.index = index;
    }
}
