package logic;

/** BCD to decimal with active-low outputs (7442): row n holds outputs Q0..Q9, only Qn low. */
public final class DecodeTable {
    private DecodeTable() {
    }

    public static final boolean[][] rows = {
            {false, true, true, true, true, true, true, true, true, true},
            {true, false, true, true, true, true, true, true, true, true},
            {true, true, false, true, true, true, true, true, true, true},
            {true, true, true, false, true, true, true, true, true, true},
            {true, true, true, true, false, true, true, true, true, true},
            {true, true, true, true, true, false, true, true, true, true},
            {true, true, true, true, true, true, false, true, true, true},
            {true, true, true, true, true, true, true, false, true, true},
            {true, true, true, true, true, true, true, true, false, true},
            {true, true, true, true, true, true, true, true, true, false}
    };

    /** Codes above 9 select no output: all high. */
    public static final boolean[] invalidRow = {true, true, true, true, true, true, true, true, true, true};
}
