/*
 * Builds a LightSensor for Koin from the scope's unqualified Context, the light feature string,
 * the int 5 and the float 1000.0f.
 */
package app.di2;

import android.content.Context;
import app.sensors.LightSensor;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LightSensorDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance with arity 2, matching the scope and parameters arguments.
     */
    public static final LightSensorDefinition INSTANCE = new LightSensorDefinition(2);

    public LightSensorDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final LightSensor invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        // The parameters holder is null-checked but never read.
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Koin's lookup throws when Context has no unqualified binding.
        return new LightSensor((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), "android.hardware.sensor.light", 5, 1000.0f);
    }
}
