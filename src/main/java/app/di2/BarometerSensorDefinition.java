/*
 * Builds a PressureSensor for Koin from the unqualified Context plus the barometer feature string,
 * the int 6 and the float 1200.0f; no caller parameters are used.
 */
package app.di2;

import android.content.Context;
import app.sensors.PressureSensor;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class BarometerSensorDefinition extends Lambda implements Function2 {

    /**
     * Stateless shared instance with arity 2.
     */
    public static final BarometerSensorDefinition INSTANCE = new BarometerSensorDefinition(2);

    public BarometerSensorDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final PressureSensor invoke(Object scope, Object parametersHolder) {
        // The casts throw ClassCastException if Koin ever passes arguments of other types.
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Context is resolved on each invoke, before the sensor constructor runs.
        return new PressureSensor((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), "android.hardware.sensor.barometer", 6, 1200.0f);
    }
}
