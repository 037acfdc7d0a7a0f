/*
 * Static helper that, when the class is first loaded, checks whether java.lang.ClassValue can be
 * loaded, and offers a factory that wraps a compute function in a ComputingCache.
 */
package classvalue;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

public final class ClassValueSupport {
    public static final int mode;

    static {
        // mode stays 0 whatever the check below finds.
        mode = 0;
        Object classValue;
        try {
            classValue = Class.forName("java.lang.ClassValue");
        } catch (Throwable th) {
            // Catching Throwable and wrapping it as a Result failure lets class initialization
            // finish when loading fails.
            classValue = ResultKt.createFailure(th);
        }
        if (!(classValue instanceof Result.Failure)) {
            classValue = Boolean.TRUE;
        }
        // Whether java.lang.ClassValue is available is computed but not kept.
        ((Boolean) (classValue instanceof Result.Failure ? Boolean.FALSE : classValue)).booleanValue();
    }

    public static final ComputingCache createCache(Function1 compute) {
        // Each call returns a separate cache, so nothing is shared between callers.
        return new ComputingCache<>(compute);
    }
}
