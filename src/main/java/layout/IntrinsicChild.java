package layout;

/**
 * A child measured for an intrinsic query: its measured size is the child's min or max intrinsic
 * width or height for the given constraints (Compose's DefaultIntrinsicMeasurable).
 */
public final class IntrinsicChild {
    public final LayoutChild child;
    public final MinMax minMax;
    public final Dimension dimension;

    public IntrinsicChild(LayoutChild child, MinMax minMax, Dimension dimension) {
        this.child = child;
        this.minMax = minMax;
        this.dimension = dimension;
    }

    /** The size this child reports under the given constraints (see unit.ConstraintsFactory). */
    public MeasuredSize measure(long constraints) {
        int maxWidth = unit.ConstraintsFactory.maxWidth(constraints);
        int maxHeight = unit.ConstraintsFactory.maxHeight(constraints);
        if (dimension == Dimension.Width) {
            int width = minMax == MinMax.Max ? child.maxIntrinsicWidth(maxHeight) : child.minIntrinsicWidth(maxHeight);
            return new MeasuredSize(width, maxHeight);
        }
        int height = minMax == MinMax.Max ? child.maxIntrinsicHeight(maxWidth) : child.minIntrinsicHeight(maxWidth);
        return new MeasuredSize(maxWidth, height);
    }
}
