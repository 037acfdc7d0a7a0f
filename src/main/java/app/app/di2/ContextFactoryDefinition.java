/*
 * Resolves a Context from the Koin scope on every call and wraps it in a fresh AboutViewModel,
 * exposed through the shared INSTANCE.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import aboutpage.AboutViewModel;

/**
 * Definition lambda taking scope and parameters; it builds a new AboutViewModel each time it is
 * invoked.
 */
public final class ContextFactoryDefinition extends Lambda implements Function2 {
    public static final ContextFactoryDefinition INSTANCE = new ContextFactoryDefinition(2);

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        // The check label names the receiver as a factory scope, and a null argument throws here
        // before any lookup.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Looked up by class alone, with a null qualifier and null parameters.
        return new AboutViewModel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    public ContextFactoryDefinition(int i10) {
        super(i10);
    }
}
