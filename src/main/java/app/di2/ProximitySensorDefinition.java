/*
 * Koin definition returning a ProximitySensor made from the unqualified Context, the proximity
 * feature string, the int 8 and the float 5.0f; parameters are checked for null and otherwise
 * ignored.
 */
package app.di2;

import android.content.Context;
import app.sensors.ProximitySensor;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProximitySensorDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance; arity 2 matches invoke.
     */
    public static final ProximitySensorDefinition INSTANCE = new ProximitySensorDefinition(2);

    public ProximitySensorDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final ProximitySensor invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Koin throws if Context is unbound, before any ProximitySensor exists.
        return new ProximitySensor((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), "android.hardware.sensor.proximity", 8, 5.0f);
    }
}
