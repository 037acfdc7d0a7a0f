/*
 * Supplies a ScopeChecker to Koin, built around the unqualified IapRepository resolved from the
 * same scope; the parameters holder is only null-checked.
 */
package app.di2;

import app.billing.IapRepository;
import app.check.ScopeChecker;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class BoardRepositoryDefinition extends Lambda implements Function2 {

    public static final BoardRepositoryDefinition INSTANCE = new BoardRepositoryDefinition(2);

    public BoardRepositoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final ScopeChecker invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        // Both checks run before any lookup, so a null argument fails before IapRepository is
        // resolved.
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // ClassPackChecker, PermissionChecker and ExtrasChecker are built the same way from this
        // IapRepository lookup.
        return new ScopeChecker((IapRepository) scope2.get(Reflection.getOrCreateKotlinClass(IapRepository.class), null, null));
    }
}
