package layout;

/** A measurable child that can answer intrinsic size queries (Compose's IntrinsicMeasurable). */
public interface LayoutChild {
    int minIntrinsicWidth(int height);

    int maxIntrinsicWidth(int height);

    int minIntrinsicHeight(int width);

    int maxIntrinsicHeight(int width);
}
