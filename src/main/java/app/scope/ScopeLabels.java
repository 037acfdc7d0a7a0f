/*
 * Five statistic headers; ScopeWidget swaps each "%" for the channel unit.
 */
package app.scope;

public final class ScopeLabels {
    public static final String[] UNIT_NAMES = {"RMS [%]", "P-P [%]", "Min [%]", "Max [%]", "Avg [%]"};
}
