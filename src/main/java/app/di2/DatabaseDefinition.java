package app.di2;

import parameter.ParametersHolder;
import scope.Scope;
import org.lanrebex.circuit.emulator.tool.storage.ProtoDatabaseEncrypted;
import functions.Function2;
import runtime.Intrinsics;
import runtime.Lambda;
import runtime.Reflection;

/**
 * Exposes the database held by ProtoDatabaseEncrypted as its own single binding.
 */
public final class DatabaseDefinition extends Lambda implements Function2 {

    public static final DatabaseDefinition INSTANCE = new DatabaseDefinition(2);

    public DatabaseDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkParameter("$this$single", scope2);
        Intrinsics.checkParameter("it", parametersHolder2);
        // The return type is Object, so consumers get the database type only through the binding
        // key used at registration.
        return ((ProtoDatabaseEncrypted) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(ProtoDatabaseEncrypted.class), null)).getDatabase();
    }
}
