package classvalue;

import wi.a_2;

import xi.n_2;

/**
 * Supplies a new entry bound to the given map each time one is requested.
 */
public final class ClassValueMapFactory extends n_2 implements a_2 {
    public final ClassValueMap<Object, Object, Object> map;

    public ClassValueMapFactory(ClassValueMap<Object, Object, Object> classValueMap) {
        super(0);
        this.map = classValueMap;
    }

    @Override
    public final Object a() {
        return new ClassValueMap.Entry<>(this.map);
    }
}
