/*
 * Koin definition that returns a new AnalyticsLogger from its no-argument constructor; nothing is
 * resolved from the scope and the parameters holder is only null-checked.
 */
package app.di2;

import analytics.AnalyticsLogger;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceBindingDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance; arity 2 matches invoke.
     */
    public static final ServiceBindingDefinition INSTANCE = new ServiceBindingDefinition(2);

    public ServiceBindingDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final AnalyticsLogger invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        // The receiver check still runs even though the scope is never used afterwards.
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        return new AnalyticsLogger();
    }
}
