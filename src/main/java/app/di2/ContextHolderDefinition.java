package app.di2;

import android.content.Context;

import app.display.ContextHolder;

import wi.p_2;

import xi.e0_2;

import xi.l_2;

import xi.n_2;

/**
 * Factory, so every request gets a new ContextHolder that wraps the scope's Context.
 */
public final class ContextHolderDefinition extends n_2 implements p_2 {
    public static final ContextHolderDefinition INSTANCE = new ContextHolderDefinition(2);

    public ContextHolderDefinition(int i) {
        super(i);
    }

    @Override // wi.p_2
    public final Object s(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parametersHolder = (dn.a_2) obj2;
        l_2.f("$this$factory", scope);
        l_2.f("it", parametersHolder);
        return new ContextHolder((Context) scope.a(null, e0_2.a.b(Context.class), null));
    }
}
