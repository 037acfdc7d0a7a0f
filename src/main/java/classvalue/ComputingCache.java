package classvalue;

import kotlin.jvm.functions.Function1;

/**
 * Per-class cache over java.lang.ClassValue: the value of a class is computed once by the compute
 * function and kept while the class is loaded.
 */
public final class ComputingCache<V> extends ClassValue<V> {
    public final Function1<Class<?>, V> compute;

    public ComputingCache(Function1<Class<?>, V> compute) {
        this.compute = compute;
    }

    @Override
    protected V computeValue(Class<?> type) {
        return this.compute.invoke(type);
    }
}
