/*
 * Resolves the unqualified ProtoDatabaseEncrypted from the Koin scope and returns the object from
 * its getIapDao() rather than a new instance, typed here only as Object.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.lanrebex.circuit.emulator.tool.storage.ProtoDatabaseEncrypted;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DatabaseDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance; arity 2 matches invoke.
     */
    public static final DatabaseDefinition INSTANCE = new DatabaseDefinition(2);

    public DatabaseDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // The database is resolved first, so a missing binding for it throws before getIapDao() is
        // reached.
        return ((ProtoDatabaseEncrypted) scope2.get(Reflection.getOrCreateKotlinClass(ProtoDatabaseEncrypted.class), null, null)).getIapDao();
    }
}
