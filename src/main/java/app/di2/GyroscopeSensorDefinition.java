/*
 * Koin definition returning a GyroscopeSensor built from the unqualified Context, the gyroscope
 * feature string, the int 4 and the float 17.0f; parameters are ignored after the null check.
 */
package app.di2;

import android.content.Context;
import app.sensors.GyroscopeSensor;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class GyroscopeSensorDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance; arity 2 matches invoke.
     */
    public static final GyroscopeSensorDefinition INSTANCE = new GyroscopeSensorDefinition(2);

    public GyroscopeSensorDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final GyroscopeSensor invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Throws if no unqualified Context is bound, so the sensor is never constructed without
        // one.
        return new GyroscopeSensor((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), "android.hardware.sensor.gyroscope", 4, 17.0f);
    }
}
