/*
 * Koin definition that returns a LinearAccelerationSensor from the unqualified Context, a feature
 * string, the int 10 and the float 10.0f.
 */
package app.di2;

import android.content.Context;
import app.sensors.LinearAccelerationSensor;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LinearAccelerationSensorDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance; arity 2 matches invoke.
     */
    public static final LinearAccelerationSensorDefinition INSTANCE = new LinearAccelerationSensorDefinition(2);

    public LinearAccelerationSensorDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final LinearAccelerationSensor invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // The feature string and the 10.0f are the same ones AccelerometerSensorDefinition passes;
        // apart from the sensor class, only the int (10 here, 1 there) differs between the two
        // constructions.
        return new LinearAccelerationSensor((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), "android.hardware.sensor.accelerometer", 10, 10.0f);
    }
}
