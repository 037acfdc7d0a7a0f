package display;

/**
 * Segments of a seven-segment display for the BCD digits 0..9 in the 4511's output pin order e, d, c,
 * b, a, g, f; codes 10..15 are blank.
 */
public final class SegmentTable {
    private SegmentTable() {
    }

    public static final boolean[][] PATTERNS = {
            {true, true, true, true, true, false, true},
            {false, false, true, true, false, false, false},
            {true, true, false, true, true, true, false},
            {false, true, true, true, true, true, false},
            {false, false, true, true, false, true, true},
            {false, true, true, false, true, true, true},
            {true, true, true, false, true, true, true},
            {false, false, true, true, true, false, false},
            {true, true, true, true, true, true, true},
            {false, true, true, true, true, true, true},
            {false, false, false, false, false, false, false},
            {false, false, false, false, false, false, false},
            {false, false, false, false, false, false, false},
            {false, false, false, false, false, false, false},
            {false, false, false, false, false, false, false},
            {false, false, false, false, false, false, false}
    };
}
