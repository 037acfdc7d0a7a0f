/*
 * Each invoke resolves the Context from the Koin scope it is given and wraps it in a new
 * ContextHolder. The ParametersHolder is only null-checked; nothing is read from it.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.content.Context;

import app.display.ContextHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class ContextHolderDefinition extends Lambda implements Function2 {
    /**
     * Shared stateless instance; the 2 given to Lambda is the function's arity, matching the two
     * arguments of invoke.
     */
    public static final ContextHolderDefinition INSTANCE = new ContextHolderDefinition(2);

    public ContextHolderDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new ContextHolder((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
