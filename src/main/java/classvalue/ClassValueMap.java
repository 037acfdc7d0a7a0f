package classvalue;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-class map of values keyed by a second key: each class gets its own Entry, made by
 * ClassValueMapFactory, and the entry computes a value once per key with the map's compute function.
 */
public final class ClassValueMap<K, P, V> extends ClassValue<ClassValueMap.Entry<K, P, V>> {
    public final kotlin.jvm.functions.Function2<Class<?>, P, V> compute;

    public ClassValueMap(kotlin.jvm.functions.Function2<Class<?>, P, V> compute) {
        this.compute = compute;
    }

    @Override
    protected Entry<K, P, V> computeValue(Class<?> type) {
        return (Entry<K, P, V>) new ClassValueMapFactory((ClassValueMap) this).invoke();
    }

    public V getOrCompute(Class<?> type, P key) {
        return get(type).get(type, key);
    }

    public static final class Entry<K, P, V> {
        public final ClassValueMap<K, P, V> map;
        public final ConcurrentHashMap<P, V> values = new ConcurrentHashMap<>();

        public Entry(ClassValueMap<K, P, V> map) {
            this.map = map;
        }

        public V get(Class<?> type, P key) {
            return this.values.computeIfAbsent(key, k -> this.map.compute.invoke(type, k));
        }
    }
}
