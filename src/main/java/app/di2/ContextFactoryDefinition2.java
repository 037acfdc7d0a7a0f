/*
 * Creates an ExamplesPresenter on each Koin factory request from two unqualified scope lookups,
 * Context and then PermissionChecker; the parameters holder is not read.
 */
package app.di2;

import android.content.Context;
import app.check.PermissionChecker;
import app.examples.ExamplesPresenter;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ContextFactoryDefinition2 extends Lambda implements Function2 {

    /**
     * Stateless shared instance with arity 2.
     */
    public static final ContextFactoryDefinition2 INSTANCE = new ContextFactoryDefinition2(2);

    public ContextFactoryDefinition2(int i) {
        super(i);
    }

    @Override // Function2
    public final ExamplesPresenter invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Context is resolved first, so a missing Context fails before PermissionChecker is
        // touched; PermissionChecker is the type NodeRepositoryDefinition builds from
        // IapRepository.
        return new ExamplesPresenter((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (PermissionChecker) scope2.get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, null));
    }
}
