/*
 * Builds a PermissionChecker for Koin around the unqualified IapRepository from the scope; the
 * parameters holder is unused after its null check.
 */
package app.di2;

import app.billing.IapRepository;
import app.check.PermissionChecker;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class NodeRepositoryDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance with arity 2.
     */
    public static final NodeRepositoryDefinition INSTANCE = new NodeRepositoryDefinition(2);

    public NodeRepositoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final PermissionChecker invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        // A null scope fails before the lookup.
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Throws if IapRepository is unbound; ContextFactoryDefinition2 looks up the
        // PermissionChecker type for ExamplesPresenter.
        return new PermissionChecker((IapRepository) scope2.get(Reflection.getOrCreateKotlinClass(IapRepository.class), null, null));
    }
}
