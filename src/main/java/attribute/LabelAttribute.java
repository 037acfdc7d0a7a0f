package attribute;

import java.io.Serializable;

/**
 * An editable property of a component: the model fills it in resolve and reads it back in
 * applyAttribute. Numeric properties carry {@code value} in {@code unit}; text properties carry
 * {@code text}.
 */
public class LabelAttribute implements Serializable, Cloneable {
    public double value;
    public String unit = "";
    public boolean enabled = true;
    public String text = "";
    public int index;

    public LabelAttribute() {
    }

    public LabelAttribute(String unit) {
        this.unit = unit;
    }

    /** A copy holding the edited input: a number for numeric properties, else the text. */
    public LabelAttribute withValue(String input) {
        LabelAttribute copy = copy();
        try {
            copy.value = Double.parseDouble(input.trim());
        } catch (NumberFormatException e) {
            copy.text = input;
        }
        return copy;
    }

    public LabelAttribute copy() {
        try {
            return (LabelAttribute) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
