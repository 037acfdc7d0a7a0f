package comparing;

import java.util.Comparator;
import java.util.Map;

/** Orders the scale's negative ranges by their integer key, highest first (the range lookup walks them from the end). */
public final class ReverseSelector implements Comparator<Object> {
    /** The number base of the keys' decades; the order does not depend on it. */
    private final int base;

    public ReverseSelector(int base) {
        this.base = base;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((Number) ((Map.Entry<?, ?>) b).getKey()).intValue(), ((Number) ((Map.Entry<?, ?>) a).getKey()).intValue());
    }
}
