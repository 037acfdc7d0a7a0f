package layout;

/** The scope intrinsic queries run in (Compose's IntrinsicMeasureScope); its layout direction is a View one. */
public interface IntrinsicScope {
    int getLayoutDirection();
}
