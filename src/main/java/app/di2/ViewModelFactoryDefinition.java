/*
 * Creates a new androidx ViewModelProvider.NewInstanceFactory on each Koin factory request; that
 * factory instantiates ViewModel classes through their no-argument constructors. Nothing is
 * resolved from the scope.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance; arity 2 matches invoke.
     */
    public static final ViewModelFactoryDefinition INSTANCE = new ViewModelFactoryDefinition(2);

    public ViewModelFactoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final NewInstanceFactory invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        // The null checks remain even though neither argument is used afterwards.
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        return new NewInstanceFactory();
    }
}
