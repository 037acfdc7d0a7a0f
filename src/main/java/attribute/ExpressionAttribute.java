package attribute;

public class ExpressionAttribute extends LabelAttribute {
    public ExpressionAttribute() {
    }

    public ExpressionAttribute(String unit) {
        super(unit);
    }

    /** An expression is text, also where it reads as a number ("3"). */
    @Override
    public LabelAttribute withValue(String input) {
        LabelAttribute copy = copy();
        copy.text = input;
        return copy;
    }
}
