/*
 * Koin definition returning a MagneticSensor built from the unqualified Context, the compass
 * feature string, the int 2 and the float 1.0E-4f (0.0001); the parameters holder is unused after
 * its null check.
 */
package app.di2;

import android.content.Context;
import app.sensors.MagneticSensor;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CompassSensorDefinition extends Lambda implements Function2 {

    /**
     * One shared instance; invoke holds no state between calls.
     */
    public static final CompassSensorDefinition INSTANCE = new CompassSensorDefinition(2);

    public CompassSensorDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final MagneticSensor invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // A missing Context binding makes this lookup throw.
        return new MagneticSensor((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), "android.hardware.sensor.compass", 2, 1.0E-4f);
    }
}
