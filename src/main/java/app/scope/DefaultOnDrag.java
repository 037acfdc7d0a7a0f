package app.scope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Default drag listener; it only unboxes both arguments and returns Unit.INSTANCE.
 */
public final class DefaultOnDrag extends Lambda implements Function2 {
    public static final DefaultOnDrag INSTANCE = new DefaultOnDrag(2);

    @Override
    public Object invoke(Object p1, Object p2) {
        ((Number) p1).floatValue();
        ((Number) p2).floatValue();
        return Unit.INSTANCE;
    }

    public DefaultOnDrag(int arity) {
        super(arity);
    }
}
