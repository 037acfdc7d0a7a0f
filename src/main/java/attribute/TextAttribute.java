/*
 * A LabelAttribute subtype that TextLabel extends, overriding withValue to keep input as text.
 */
package attribute;

public class TextAttribute extends LabelAttribute {
    public TextAttribute() {
    }

    public TextAttribute(String unit) {
        super(unit);
    }
}
