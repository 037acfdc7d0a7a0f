/*
 * Builds an AppStorage for Koin from the scope's unqualified Context; the parameters holder is
 * checked and then unused.
 */
package app.di2;

import android.content.Context;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import storage.AppStorage;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ContextStorageDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance with arity 2.
     */
    public static final ContextStorageDefinition INSTANCE = new ContextStorageDefinition(2);

    public ContextStorageDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final AppStorage invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // The Context lookup is the only scope access, so it is the only binding this definition
        // needs; a missing one throws before AppStorage is built.
        return new AppStorage((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
