package graphics;

/** Text of a whole number as the info panels print it. */
public final class ValueFormat {
    private ValueFormat() {
    }

    public static String format(long value) {
        return Long.toString(value);
    }
}
