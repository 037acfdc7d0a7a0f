/*
 * Builds a MicrophoneSensor from the Context bound in the given Koin scope, and INSTANCE is the
 * reusable function object.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import app.sensors.MicrophoneSensor;

public final class ContextSingleDefinition extends Lambda implements Function2 {
    /**
     * Arity 2 passed to Lambda records the two arguments invoke takes.
     */
    public static final ContextSingleDefinition INSTANCE = new ContextSingleDefinition(2);

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The incoming parameters are checked but not read, and only the Context binding, resolved
        // without a qualifier, feeds the sensor.
        return new MicrophoneSensor((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    public ContextSingleDefinition(int i10) {
        super(i10);
    }
}
