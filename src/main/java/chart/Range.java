package chart;

/**
 * The two markers of the scope's time range, as fractions of the history; -1 marks a marker that
 * is not set.
 */
public final class Range {

    public float min;
    public float max;

    public Range(float min, float max) {
        this.min = min;
        this.max = max;
    }
}
