package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import helpers.ContextHelper;

/**
 * Definition lambda taking scope and parameters; it builds a new ContextHelper each time it is
 * invoked.
 */
public final class ContextFactoryDefinition extends Lambda implements Function2 {
    public static final ContextFactoryDefinition INSTANCE = new ContextFactoryDefinition(2);

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        gn.a_2 scope = (gn.a_2) obj;
        dn.a_2 parameters = (dn.a_2) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Only Context is resolved; the passed parameters are checked but not used.
        return new ContextHelper((Context) scope.a(null, Reflection.getOrCreateKotlinClass(Context.class), null));
    }

    public ContextFactoryDefinition(int i10) {
        super(i10);
    }
}
