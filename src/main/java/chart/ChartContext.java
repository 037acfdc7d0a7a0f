package chart;

/** The two passes of the scope chart: FIRST for the primary axis, SECOND for the secondary one. */
public enum ChartContext {
    FIRST,
    SECOND
}
