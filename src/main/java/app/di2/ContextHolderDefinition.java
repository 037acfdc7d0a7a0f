package app.di2;

import android.content.Context;

import app.display.ContextHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

/**
 * Factory, so every request gets a new ContextHolder that wraps the scope's Context.
 */
public final class ContextHolderDefinition extends Lambda implements Function2 {
    public static final ContextHolderDefinition INSTANCE = new ContextHolderDefinition(2);

    public ContextHolderDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parametersHolder = (dn.a_2) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new ContextHolder((Context) scope.a(null, Reflection.getOrCreateKotlinClass(Context.class), null));
    }
}
