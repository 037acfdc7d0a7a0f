/*
 * Koin definition that builds an AmbientTemperatureSensor from the scope's unqualified Context,
 * the ambient-temperature feature string, the int 13 and the float 100.0f; the parameters holder
 * is checked for null but never read.
 */
package app.di2;

import android.content.Context;
import app.sensors.AmbientTemperatureSensor;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AmbientTemperatureSensorDefinition extends Lambda implements Function2 {

    /**
     * Single shared instance; invoke reads no fields, so repeated calls depend only on their
     * arguments.
     */
    public static final AmbientTemperatureSensorDefinition INSTANCE = new AmbientTemperatureSensorDefinition(2);

    public AmbientTemperatureSensorDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final AmbientTemperatureSensor invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        // Throws NullPointerException naming the receiver if Koin passes a null scope.
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        return new AmbientTemperatureSensor((Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), "android.hardware.sensor.ambient_temperature", 13, 100.0f);
    }
}
