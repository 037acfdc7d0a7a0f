package attribute;

/** The text of a text item (a TextAttribute: the label graphic remeasures on it). */
public class TextLabel extends TextAttribute {
    public TextLabel() {
    }

    public TextLabel(String unit) {
        super(unit);
    }

    /** A label's text is text, also where it reads as a number ("42"). */
    @Override
    public LabelAttribute withValue(String input) {
        LabelAttribute copy = copy();
        copy.text = input;
        return copy;
    }
}
