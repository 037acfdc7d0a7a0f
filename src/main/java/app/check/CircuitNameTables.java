/*
 * Public string arrays of circuit names, one per group; nothing in this class reads, sorts or
 * checks them.
 */
package app.check;

/**
 * Static tables of circuit names.
 *
 * <p>The arrays are unsorted.
 */
public final class CircuitNameTables {
    /**
     * Only the array references are final, so any caller can overwrite an element and every other
     * reader sees the change.
     */
    public static final java.lang.String[] digitalCircuitNames = new java.lang.String[]{ "alu", "digital counter", "full adder ic", "rainbow light", "numeric keyboard", "random generator", "traffic light", "piso implementation" };

    /**
     * Shares "digital counter" and "numeric keyboard" with the digital table, "detector" with the
     * dimmer table and "js sensor" with the signal table, so a name alone does not identify one
     * group.
     */
    public static final java.lang.String[] testCircuitNames = new java.lang.String[]{ "dc motor control", "digital counter", "numeric keyboard", "tl431", "RC high pass", "RC low pass", "RL high pass", "RL low pass", "detector", "js sensor" };

    public static final java.lang.String[] dimmerCircuitNames = new java.lang.String[]{ "dimmer", "inverter", "UC3843", "detector" };

    public static final java.lang.String[] responseCircuitNames = new java.lang.String[]{ "capacitor response", "inductor response" };

    public static final java.lang.String[] signalCircuitNames = new java.lang.String[]{ "comparator", "pulse source", "js sensor" };
}
