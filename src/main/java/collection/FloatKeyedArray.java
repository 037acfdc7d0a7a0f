package collection;

import java.util.TreeMap;

/** A map from float keys to values (Compose's sparse array of converters, keyed by scale). */
public final class FloatKeyedArray<T> {
    private final TreeMap<Float, T> values = new TreeMap<>();

    public T get(float key) {
        return values.get(key);
    }

    public void put(float key, T value) {
        values.put(key, value);
    }

    public int size() {
        return values.size();
    }
}
