/*
 * Builds an ExtrasChecker for Koin around the unqualified IapRepository resolved from the scope;
 * the parameters holder is null-checked only.
 */
package app.di2;

import app.billing.IapRepository;
import app.check.ExtrasChecker;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class WireRepositoryDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance with arity 2, matching invoke's two arguments.
     */
    public static final WireRepositoryDefinition INSTANCE = new WireRepositoryDefinition(2);

    public WireRepositoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final ExtrasChecker invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Koin throws if IapRepository is unbound; ScopeChecker, ClassPackChecker and
        // PermissionChecker rely on the same lookup.
        return new ExtrasChecker((IapRepository) scope2.get(Reflection.getOrCreateKotlinClass(IapRepository.class), null, null));
    }
}
