package selection;

/** Something on the canvas that can be selected. */
public interface SelectableItem {

    boolean isSelected();

    void select(boolean value);
}
