package app.scene;

/** The statistic a meter shows instead of its plain reading. */
public enum Prefix {
    NONE, AVG, P_TO_P, RMS, MIN, MAX
}
