/*
 * Supplies a PreferencesWrapper to Koin, constructed from the scope's unqualified Context; the
 * parameters holder is only checked for null.
 */
package app.di2;

import android.content.Context;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.prefs.PreferencesWrapper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ContextRepositoryDefinition extends Lambda implements Function2 {

    /**
     * Shared instance with arity 2; invoke reads no fields, so its result depends only on the
     * scope.
     */
    public static final ContextRepositoryDefinition INSTANCE = new ContextRepositoryDefinition(2);

    public ContextRepositoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final PreferencesWrapper invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // A missing Context binding stops construction with Koin's resolution error.
        return new PreferencesWrapper((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
