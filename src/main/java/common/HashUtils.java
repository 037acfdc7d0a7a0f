package common;

/**
 * Hash steps of the generated hashCode methods.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** One step of a field-by-field hash: the float's hash added to the hash so far, times the multiplier. */
    public static int combineFloat(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }
}
