package app.scene;

/**
 * The statistic a meter shows instead of its plain reading; RunningStats.getStatistic reads it by
 * ordinal (peak to peak, RMS, average, minimum, maximum), NONE last.
 */
public enum Prefix {
    P_TO_P, RMS, AVG, MIN, MAX, NONE
}
