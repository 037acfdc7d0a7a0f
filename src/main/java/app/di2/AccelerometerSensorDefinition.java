/*
 * Koin definition producing an AccelerometerSensor. Invoke takes the scope and parameters holder
 * Koin passes in, null-checks both, resolves the unqualified Context and passes it on with a fixed
 * feature string, int and float.
 */
package app.di2;

import android.content.Context;
import app.sensors.AccelerometerSensor;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AccelerometerSensorDefinition extends Lambda implements Function2 {

    /**
     * Stateless shared instance; the arity 2 given to Lambda matches the two invoke arguments.
     */
    public static final AccelerometerSensorDefinition INSTANCE = new AccelerometerSensorDefinition(2);

    public AccelerometerSensorDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final AccelerometerSensor invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Koin throws here if no unqualified Context is bound.
        return new AccelerometerSensor((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), "android.hardware.sensor.accelerometer", 1, 10.0f);
    }
}
