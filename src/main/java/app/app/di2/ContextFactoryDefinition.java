package app.di2;

import android.content.Context;

import helpers.ContextHelper;

/**
 * Definition lambda taking scope and parameters; it builds a new ContextHelper each time it is
 * invoked.
 */
public final class ContextFactoryDefinition extends xi.n_2 implements wi.p_2 {
    public static final ContextFactoryDefinition INSTANCE = new ContextFactoryDefinition(2);

    @Override // wi.p_2
    public final Object s(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parameters = (dn.a_2) obj2;
        xi.l_2.f("$this$factory", scope);
        xi.l_2.f("it", parameters);
        // Only Context is resolved; the passed parameters are checked but not used.
        return new ContextHelper((Context) scope.a(null, xi.e0_2.a.b(Context.class), null));
    }

    public ContextFactoryDefinition(int i10) {
        super(i10);
    }
}
