package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import app.sensors.MicrophoneSensor;

/**
 * Definition lambda with arity 2; it wraps the scope's Context in a MicrophoneSensor.
 */
public final class ContextSingleDefinition extends Lambda implements Function2 {
    public static final ContextSingleDefinition INSTANCE = new ContextSingleDefinition(2);

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parameters = (dn.a_2) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The parameters are checked for null but never read.
        return new MicrophoneSensor((Context) scope.a(null, Reflection.getOrCreateKotlinClass(Context.class), null));
    }

    public ContextSingleDefinition(int i10) {
        super(i10);
    }
}
