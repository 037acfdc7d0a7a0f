/*
 * A zero-argument Kotlin function whose every invocation builds a new ClassValueMap.Entry bound to
 * the map held here.
 */
package classvalue;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ClassValueMapFactory extends Lambda implements Function0 {
    public final ClassValueMap<Object, Object, Object> map;

    public ClassValueMapFactory(ClassValueMap<Object, Object, Object> classValueMap) {
        // Arity 0 matches Function0.
        super(0);
        this.map = classValueMap;
    }

    @Override
    public final Object invoke() {
        return new ClassValueMap.Entry<>(this.map);
    }
}
