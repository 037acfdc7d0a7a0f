/*
 * Thread-local whose value is Boolean.FALSE on each thread until that thread sets it.
 */
package api.internal;

public final class BooleanThreadLocal extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
