package app.di2;

import android.content.Context;

import app.sensors.MicrophoneSensor;

/**
 * Definition lambda with arity 2; it wraps the scope's Context in a MicrophoneSensor.
 */
public final class ContextSingleDefinition extends xi.n_2 implements wi.p_2 {
    public static final ContextSingleDefinition INSTANCE = new ContextSingleDefinition(2);

    @Override // wi.p_2
    public final Object s(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parameters = (dn.a_2) obj2;
        xi.l_2.f("$this$single", scope);
        xi.l_2.f("it", parameters);
        // The parameters are checked for null but never read.
        return new MicrophoneSensor((Context) scope.a(null, xi.e0_2.a.b(Context.class), null));
    }

    public ContextSingleDefinition(int i10) {
        super(i10);
    }
}
