package chart;

/** Whether a series' values stay at one value (CONST) or change (VARIABLE). */
public enum SeriesMode {
    CONST,
    VARIABLE
}
