/*
 * A constant lookup for a seven-segment display, with no state or logic beyond the table.
 */
package solver.element;

/** Segments a..g of a seven-segment display for the hexadecimal digits 0..F. */
public final class TruthTable {
    /**
     * Private, so the holder is never instantiated.
     */
    private TruthTable() {
    }

    /**
     * Indexed first by digit 0..15, then by segment, column 0 being a and column 6 being g; true
     * lights the segment, and a digit outside 0..15 throws an index exception.
     */
    public static final boolean[][] SEGMENTS = {
            {true, true, true, true, true, true, false},
            {false, true, true, false, false, false, false},
            {true, true, false, true, true, false, true},
            {true, true, true, true, false, false, true},
            {false, true, true, false, false, true, true},
            {true, false, true, true, false, true, true},
            {true, false, true, true, true, true, true},
            {true, true, true, false, false, false, false},
            {true, true, true, true, true, true, true},
            {true, true, true, true, false, true, true},
            {true, true, true, false, true, true, true},
            {false, false, true, true, true, true, true},
            {true, false, false, true, true, true, false},
            {false, true, true, true, true, false, true},
            {true, false, false, true, true, true, true},
            {true, false, false, false, true, true, true}
    };
}
