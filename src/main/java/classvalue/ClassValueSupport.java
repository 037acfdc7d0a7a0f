package classvalue;

import ji.i_2;
import ji.j_2;

import wi.l_2;

public final class ClassValueSupport {
    public static final int mode;

    static {
        mode = 0;
        Object classValue;
        try {
            // Checks whether java.lang.ClassValue exists; a lookup failure is captured as a result
            // instead of being thrown.
            classValue = Class.forName("java.lang.ClassValue");
        } catch (Throwable th) {
            classValue = j_2.a(th);
        }
        if (!(classValue instanceof i_2.a_2)) {
            classValue = Boolean.TRUE;
        }
        // Whether java.lang.ClassValue is available is computed but not kept.
        ((Boolean) (classValue instanceof i_2.a_2 ? Boolean.FALSE : classValue)).booleanValue();
    }

    /**
     * Wraps the compute function in a ComputingCache.
     */
    public static final ComputingCache createCache(l_2 compute) {
        return new ComputingCache<>(compute);
    }
}
