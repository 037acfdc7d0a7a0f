package attribute;

/** The text of a text item (a TextAttribute: the label graphic remeasures on it). */
public class TextLabel extends TextAttribute {
    public TextLabel() {
    }

    public TextLabel(String unit) {
        super(unit);
    }
}
