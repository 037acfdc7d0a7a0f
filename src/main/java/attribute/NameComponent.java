package attribute;

public class NameComponent extends LabelAttribute {
    public String name = "";

    /** A copy that clears the name, so the component shows its default one. */
    public NameComponent withDefaultValue() {
        NameComponent copy = (NameComponent) copy();
        copy.name = "";
        return copy;
    }

    @Override
    public LabelAttribute withValue(String input) {
        NameComponent copy = (NameComponent) copy();
        copy.name = input;
        return copy;
    }

    public NameComponent() {
    }

    public NameComponent(String unit) {
        super(unit);
    }
}
