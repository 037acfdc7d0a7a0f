package axis;

/**
 * The side of the scope graph an axis is drawn on: the left axis labels the first attribute of the
 * series, the right one the last.
 */
public enum AxisSide {
    LEFT,
    RIGHT
}
