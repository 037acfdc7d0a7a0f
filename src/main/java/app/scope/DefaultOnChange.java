package app.scope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Default change listener; it only unboxes both arguments and returns Unit.INSTANCE.
 */
public final class DefaultOnChange extends Lambda implements Function2 {
    public static final DefaultOnChange INSTANCE = new DefaultOnChange(2);

    @Override
    public Object invoke(Object p1, Object p2) {
        ((Number) p1).floatValue();
        ((Number) p2).floatValue();
        return Unit.INSTANCE;
    }

    public DefaultOnChange(int arity) {
        super(arity);
    }
}
