package layout;

/** The measure scope handed to a policy while it answers an intrinsic query (Compose's IntrinsicsMeasureScope). */
public final class IntrinsicsScope implements IntrinsicScope {
    public final IntrinsicScope scope;
    public final int layoutDirection;

    public IntrinsicsScope(IntrinsicScope scope, int layoutDirection) {
        this.scope = scope;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public int getLayoutDirection() {
        return layoutDirection;
    }
}
