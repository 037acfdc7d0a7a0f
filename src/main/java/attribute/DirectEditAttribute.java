package attribute;

/** A property applied as it is, without an edit dialog (a toggle or an action). */
public class DirectEditAttribute extends LabelAttribute {
    public DirectEditAttribute() {
    }

    public DirectEditAttribute(String unit) {
        super(unit);
    }
}
