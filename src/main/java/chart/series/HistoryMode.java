package chart.series;

/** Which samples a signal history's statistics cover: all, those between the range markers, or one. */
public enum HistoryMode {
    FULL,
    RANGE,
    SINGLE
}
