/*
 * Builds a CircuitStore for Koin from the unqualified Context and the values returned by AKt.p6()
 * and AKt.p7().
 */
package app.di2;

import android.content.Context;
import com.proto.circuitsimulator.da.AKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import store.CircuitStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProtoStoreDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance with arity 2.
     */
    public static final ProtoStoreDefinition INSTANCE = new ProtoStoreDefinition(2);

    public ProtoStoreDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final CircuitStore invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Context is resolved before either accessor is called, because Java evaluates constructor
        // arguments left to right; the parameters holder is not read.
        return new CircuitStore((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), AKt.p6(), AKt.p7());
    }
}
