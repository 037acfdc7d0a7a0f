package app.scope;

/**
 * Default change listener; it only unboxes both arguments and returns ji.p_2.a.
 */
public final class DefaultOnChange extends xi.n_2 implements wi.p_2 {
    public static final DefaultOnChange INSTANCE = new DefaultOnChange(2);

    @Override
    public Object s(Object p1, Object p2) {
        ((Number) p1).floatValue();
        ((Number) p2).floatValue();
        return ji.p_2.a;
    }

    public DefaultOnChange(int arity) {
        super(arity);
    }
}
