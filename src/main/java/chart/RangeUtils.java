package chart;

/** Which markers of a range are set (a marker of -1 is not). */
public final class RangeUtils {

    /** Neither marker set. */
    public static final Range DEFAULT_RANGE = new Range(-1f, -1f);

    private RangeUtils() {
    }

    /** At least one marker is set. */
    public static boolean isValid(Range range) {
        return range.min != -1f || range.max != -1f;
    }

    /** Both markers are set: the range spans from one to the other. */
    public static boolean isComplete(Range range) {
        return range.min != -1f && range.max != -1f;
    }

    /** Exactly one marker is set. */
    public static boolean isPoint(Range range) {
        return isValid(range) && !isComplete(range);
    }
}
