package app.items;

/** A row of a plain list: the value it stands for, handed to the adapter's click listener. */
public class ListItem<T> {
    public final T value;

    public ListItem(T value) {
        this.value = value;
    }
}
