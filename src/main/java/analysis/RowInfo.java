package analysis;

/**
 * What the analysis knows of one row (and the same-numbered column) of the circuit matrix: a row
 * whose unknown turns out constant is folded away, and the others map to rows and columns of the
 * smaller matrix that is solved.
 */
public class RowInfo {
    /** An unknown that is solved for. */
    public static final int ROW_NORMAL = 0;
    /** An unknown fixed at {@link #value}. */
    public static final int ROW_CONST = 1;

    public int type = ROW_NORMAL;
    /** Row in the solved matrix, or -1 for a dropped row. */
    public int mapRow;
    /** Column in the solved matrix, or -1 for a constant. */
    public int mapCol;
    public double value;
    /** The right side of the row changes at each step. */
    public boolean rsChanges;
    /** The row's matrix entries change while iterating (a nonlinear model). */
    public boolean lsChanges;
    public boolean dropRow;
}
