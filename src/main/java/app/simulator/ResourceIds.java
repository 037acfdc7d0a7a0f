/*
 * Holds a fixed, shared array of two integer resource ids.
 */
package app.simulator;

public final class ResourceIds {
    public static final int[] resourceIds = new int[]{
            2130969106, 2130969523
    };
}
