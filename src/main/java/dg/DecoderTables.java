/*
 * Lookup tables of a BCD-to-decimal decoder: a valid code picks its row of outputs, and any higher
 * code picks the all-low row.
 */
package dg;

/** BCD to decimal with active-high outputs (4028): row n holds outputs Q0..Q9, only Qn high. */
public final class DecoderTables {
    /**
     * Private, so the class only carries its static tables.
     */
    private DecoderTables() {
    }

    /**
     * The row index is the input code itself. There are only ten rows, so a code of 10 or more
     * must use invalidOutput, or the access throws ArrayIndexOutOfBoundsException.
     */
    public static final boolean[][] outputs = {
            {true, false, false, false, false, false, false, false, false, false},
            {false, true, false, false, false, false, false, false, false, false},
            {false, false, true, false, false, false, false, false, false, false},
            {false, false, false, true, false, false, false, false, false, false},
            {false, false, false, false, true, false, false, false, false, false},
            {false, false, false, false, false, true, false, false, false, false},
            {false, false, false, false, false, false, true, false, false, false},
            {false, false, false, false, false, false, false, true, false, false},
            {false, false, false, false, false, false, false, false, true, false},
            {false, false, false, false, false, false, false, false, false, true}
    };

    /** Codes above 9 select no output: all low. */
    public static final boolean[] invalidOutput = new boolean[10];
}
