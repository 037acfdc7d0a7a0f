package app.scope;

/**
 * Default drag listener; it only unboxes both arguments and returns ji.p_2.a.
 */
public final class DefaultOnDrag extends xi.n_2 implements wi.p_2 {
    public static final DefaultOnDrag INSTANCE = new DefaultOnDrag(2);

    @Override
    public Object s(Object p1, Object p2) {
        ((Number) p1).floatValue();
        ((Number) p2).floatValue();
        return ji.p_2.a;
    }

    public DefaultOnDrag(int arity) {
        super(arity);
    }
}
