package attribute;

public class ExpressionAttribute extends LabelAttribute {
    public ExpressionAttribute() {
    }

    public ExpressionAttribute(String unit) {
        super(unit);
    }
}
