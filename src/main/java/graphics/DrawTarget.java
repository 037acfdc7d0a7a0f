package graphics;

/** Applies draw elements, each with a count. */
public interface DrawTarget {
    void apply(DrawElement element, int count);
}
